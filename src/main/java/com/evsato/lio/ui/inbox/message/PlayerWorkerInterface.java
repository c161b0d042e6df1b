/*
 * Id-keyed player contract: each id names one player whose surface and source are set before it is
 * prepared and played.
 */
package com.evsato.lio.ui.inbox.message;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * Used to set up and control movie player
 */

public interface PlayerWorkerInterface {

	void setSurface(int id, SurfaceHolder holder);

	void setDataSource(int id, String filename);

	void applyDisplay(int id);

	void prepareSource(int id);

	void play(int id);

	void pause(int id);

	void mute(int id);

	void unmute(int id);

	MediaPlayer getPlayer(int id);
}
