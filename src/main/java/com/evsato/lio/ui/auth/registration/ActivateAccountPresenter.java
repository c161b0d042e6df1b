/*
 * Sends activation and resend-code requests to the authentication repository and turns their
 * finished events, delivered on the main thread through EventBus, into view updates. Only
 * activation shows and hides progress; the resend outcome is reported through showError with no
 * progress indicator.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.R;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.auth.jobs.ActivateAccountJob;
import com.evsato.lio.repository.auth.jobs.ResendActivationCodeJob;
import com.evsato.lio.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivateAccountPresenter extends BasePresenter<ActivateAccountView> {
    private final AuthenticationRepository authRepository;

    public ActivateAccountPresenter(ActivateAccountView view, EventBus eventBus, AuthenticationRepository authRepository) {
        super(view, eventBus);
        this.authRepository = authRepository;
    }

    /**
     * The code is passed on as given, with no validation here; the result arrives in
     * onActivationFinished.
     */
    public void activateAccount(String activationCode) {
        view.showProgress();
        authRepository.activateAccount(activationCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivationFinished(ActivateAccountJob.FinishedEvent event) {
        view.hideProgress();
        if (event.getSuccessful()) {
            view.finishActivation();
        } else {
            view.showError(R.string.activation_failed);
        }
    }

    public void resendActivationCode() {
        authRepository.resendActivationCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResendFinished(ResendActivationCodeJob.FinishedEvent event) {
        // Success is reported through showError as well, with a confirmation message resource.
        if (event.getSuccessful()) {
            view.showError(R.string.activation_code_resent);
        } else {
            view.showError(R.string.generic_error);
        }
    }
}
