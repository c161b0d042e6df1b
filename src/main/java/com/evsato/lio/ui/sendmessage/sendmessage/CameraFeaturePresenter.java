/*
 * Collects output files and video settings for a camera capture and passes them to the view in one
 * call. startCapture first asks the file repository for the image and video destinations. Only if
 * the view reports it is attached does it read aspect ratio, maximum length, minimum length and
 * quality from the config repository and call openCamera.
 */
package com.evsato.lio.ui.sendmessage.sendmessage;

import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.files.FileRepository;

import java.io.File;

public class CameraFeaturePresenter {

    private final ConfigRepository configRepository;
    private final FileRepository fileRepository;
    protected CameraFeatureView view;

    public CameraFeaturePresenter( CameraFeatureView view, ConfigRepository configRepository, FileRepository fileRepository ) {
        this.view = view;
        this.configRepository = configRepository;
        this.fileRepository = fileRepository;
    }

    public void startCapture() {
        File imageFile = fileRepository.getImageFile();
        File videoFile = fileRepository.getVideoFile();
        if ( view.isAttached() ) {
            // Argument order matters: the maximum length goes to the view's chronoDuration and the
            // minimum length to videoMinDuration.
            view.openCamera( imageFile, videoFile,
                    configRepository.getVideoAspectRatio(),
                    configRepository.getVideoMaxLength(),
                    configRepository.getVideoMinLength(),
                    configRepository.getVideoQuality() );
        }
    }

}
