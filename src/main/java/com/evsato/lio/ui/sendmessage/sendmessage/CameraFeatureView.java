/*
 * Contract the presenter relies on: report whether the UI is attached, and launch the camera with
 * target files and video limits.
 */
package com.evsato.lio.ui.sendmessage.sendmessage;

import com.evsato.lio.ui.IView;

import java.io.File;

public interface CameraFeatureView extends IView {
    boolean isAttached();

    void openCamera( File imageFile, File videoFile, double videoAspectRatio, int chronoDuration, int videoMinDuration, int videoQuality );
}
