package com.evsato.lio.ui;

import com.evsato.lio.R;
import com.evsato.lio.repository.BaseJob;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.files.FileRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles what any screen may meet: the session ending (a refused token refresh, or a rooted
 * device reported by the root detector) and the jobs' connection events.
 */
public class BaseActivityPresenter extends BasePresenter<BaseActivityView> {

    private final AuthenticationRepository authenticationRepository;
    private final FileRepository fileRepository;

    public BaseActivityPresenter(BaseActivityView view, EventBus eventBus, AuthenticationRepository authenticationRepository, FileRepository fileRepository) {
        super(view, eventBus);
        this.authenticationRepository = authenticationRepository;
        this.fileRepository = fileRepository;
    }

    /**
     * Posted by AuthTokenRefreshBehaviour when the session can no longer be refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutUser(RequiresAuthenticationJob.LogoutUserEvent event) {
        endSession();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInternetConnection(BaseJob.NoInternetConnectionEvent event) {
        view.showConnectionError(R.string.error_no_network_connection_during_operation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoorInternetConnection(BaseJob.PoorInternetConnectionEvent event) {
        view.showConnectionError(R.string.connection_error);
    }

    /**
     * A rooted device may read the app's protected window and files: the session and the
     * downloaded media are dropped, as on a logout.
     */
    public void onRootDetected() {
        endSession();
    }

    private void endSession() {
        authenticationRepository.clearLocalData();
        fileRepository.clearFiles();
        view.openAuth();
    }
}
