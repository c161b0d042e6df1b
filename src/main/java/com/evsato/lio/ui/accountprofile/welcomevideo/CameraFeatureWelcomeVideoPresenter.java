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

    protected CameraWelcomeVideoView view2;

    private final ConfigRepository configRepository2;

    private final FileRepository fileRepository2;

    public CameraFeatureWelcomeVideoPresenter(CameraWelcomeVideoView view, ConfigRepository configRepository, FileRepository fileRepository) {
        super(view, configRepository, fileRepository);
        this.view2 = view;
        this.configRepository2 = configRepository;
        this.fileRepository2 = fileRepository;
    }

    /**
     * The file is always fetched. The view gets it only when view2 is set, along with the
     * configured duration and frame size.
     */
    public void showWelcomeVideo() {
        File file = fileRepository2.getVideoFile();
        // view2 is protected and not final, so it is checked before use.
        if (view2 != null) {
            view2.showWelcomeVideo(file, configRepository2.getVideoMaxLength(), configRepository2.getVideoWidth(), configRepository2.getVideoHeight());
        }
    }
}
