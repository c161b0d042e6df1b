/*
 * Contract for a view that shows a welcome video file with its maximum recording duration and
 * frame size.
 */
package com.evsato.lio.ui.accountprofile.welcomevideo;

import com.evsato.lio.ui.sendmessage.sendmessage.CameraFeatureView;

import java.io.File;

public interface CameraWelcomeVideoView extends CameraFeatureView {

    void showWelcomeVideo(File file, int recordingDuration, int width, int height);

}
