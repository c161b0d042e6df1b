package com.evsato.lio.ui.accountprofile.welcomevideo;

import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.ui.sendmessage.sendmessage.CameraFeaturePresenter;

import java.io.File;

/**
 * Keeps its own references to the view and repositories because showWelcomeVideo is declared on
 * CameraWelcomeVideoView, which is narrower than the type the base constructor takes.
 */
public class CameraFeatureWelcomeVideoPresenter extends CameraFeaturePresenter {

    protected CameraWelcomeVideoView welcomeVideoView;

    private final ConfigRepository configRepository;

    private final FileRepository fileRepository;

    public CameraFeatureWelcomeVideoPresenter(CameraWelcomeVideoView view, ConfigRepository configRepository, FileRepository fileRepository) {
        super(view, configRepository, fileRepository);
        this.welcomeVideoView = view;
        this.configRepository = configRepository;
        this.fileRepository = fileRepository;
    }

    /**
     * The file is always fetched. The view gets it only when welcomeVideoView is set, along with
     * the configured duration and frame size.
     */
    public void showWelcomeVideo() {
        File file = fileRepository.getVideoFile();
        // welcomeVideoView is protected and not final, so it is checked before use.
        if (welcomeVideoView != null) {
            welcomeVideoView.showWelcomeVideo(file, configRepository.getVideoMaxLength(), configRepository.getVideoWidth(), configRepository.getVideoHeight());
        }
    }
}
