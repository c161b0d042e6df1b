/*
 * Keeps a process-wide set of MediaPlayer instances keyed by integer id, so callers drive playback
 * by id instead of holding players. Callers register a surface and source through setSurface and
 * setDataSource, which create the holder and its player on first use, then call prepareSource,
 * applyDisplay, and play or pause. applyDisplay, prepareSource, play and pause do nothing for
 * unknown ids, and player exceptions are printed rather than rethrown. releaseAll stops, releases
 * and forgets every player.
 */
package com.evsato.lio.ui.inbox.message;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;

import com.newrelic.agent.android.background.ApplicationStateMonitor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayerWorkerFragment extends Fragment implements PlayerWorkerInterface {

	/**
	 * A single shared instance; the static holders map is created together with it.
	 */
	private static PlayerWorkerFragment instance;

	private static Map<Integer, PlayerHolder> holders;

	@SuppressLint("UseSparseArrays")
	public static PlayerWorkerFragment getInstance() {
		if (instance == null) {
			instance = new PlayerWorkerFragment();
			holders = new HashMap<>();
		}
		return instance;
	}

	@Override
	public void applyDisplay(int id) {
		PlayerHolder holder = holders.get(id);
		if (holder != null) {
			try {
				holder.player.setDisplay(holder.surface);
			} catch (NullPointerException | IllegalStateException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void prepareSource(int id) {
		PlayerHolder holder = holders.get(id);
		if (holder != null) {
			try {
				holder.player.setLooping(true);
				holder.player.setDataSource(holder.source);
				holder.player.prepare();
			} catch (NullPointerException | IOException | IllegalStateException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void play(int id) {
		PlayerHolder holder = holders.get(id);
		if (holder != null) {
			if (!holder.player.isPlaying()) {
				holder.player.start();
			}
		}
	}

	@Override
	public void pause(int id) {
		PlayerHolder holder = holders.get(id);
		if (holder != null) {
			if (holder.player.isPlaying()) {
				holder.player.pause();
				holder.player.seekTo(1);
			}
		}
	}

	@Override
	public void unmute(int id) {
		try {
			getOrCreateHolder(id).player.setVolume(1f, 1f);
		} catch (IllegalStateException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void mute(int id) {
		try {
			getOrCreateHolder(id).player.setVolume(0f, 0f);
		} catch (IllegalStateException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setDataSource(int id, String source) {
		PlayerHolder holder = getOrCreateHolder(id);
		holder.source = source;
	}

	@Override
	public void setSurface(int id, SurfaceHolder holder) {
		getOrCreateHolder(id).surface = holder;
	}

	/**
	 * Stops playing players before releasing them, and removes entries through the iterator so the
	 * map is not changed under the loop.
	 */
	public void releaseAll() {
		Iterator<Map.Entry<Integer, PlayerHolder>> iterator = holders.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, PlayerHolder> entry = iterator.next();
			if (entry.getValue().player.isPlaying())
				entry.getValue().player.stop();
			entry.getValue().player.release();
			iterator.remove();
		}
		holders.clear();
	}

	@Override
	public MediaPlayer getPlayer(int id) {
		return holders.get(id).player;
	}

	private PlayerHolder getOrCreateHolder(int id) {
		if (holders.get(id) == null) {
			PlayerHolder holder = new PlayerHolder();
			holder.player = new MediaPlayer();
			holders.put(id, holder);
		}
		return holders.get(id);
	}

	@Override
	public void onStart() {
		super.onStart();
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}

	/**
	 * Bundles a player with its surface and source, filled in separately before prepareSource and
	 * applyDisplay use them.
	 */
	private static class PlayerHolder {
		private MediaPlayer player;
		private SurfaceHolder surface;
		private String source;
	}
}
