/*
 * Validates the input, then hands the email to the authentication repository and waits. The
 * repository's job posts either a FinishedEvent or a FinishedFailure, and the matching handler
 * hides the progress and shows an error, an email error or the next step. Both handlers fire only
 * while the presenter is registered, so a result that arrives after the screen unregistered it is
 * not delivered here.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.R;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.auth.jobs.VerifyEmailAndUserNameAvailableJob;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.util.Validator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Checks the email and password, asks the server whether the email is still free, and moves on to
 * the username step when it is. The answer arrives as an EventBus event on the main thread.
 */
public class RegisterEmailAndPasswordPresenter extends BasePresenter<RegisterEmailAndPasswordView> {

    private final AuthenticationRepository authRepository;
    private final Validator validator;

    public RegisterEmailAndPasswordPresenter(RegisterEmailAndPasswordView view,
                                             EventBus eventBus,
                                             AuthenticationRepository authRepository,
                                             Validator validator) {
        super(view, eventBus);
        this.authRepository = authRepository;
        this.validator = validator;
    }

    void submitEmailAndPassword(String email, String password) {
        // Errors from the last attempt are cleared first; only the first failing check is shown,
        // so an invalid email hides any password error.
        view.clearErrors();
        if (!validator.isValidEmail(email)) {
            view.showEmailError();
        } else if (!validator.isValidPassword(password)) {
            view.showPasswordError();
        } else {
            verifyEmail(email);
        }
    }

    /**
     * A Facebook registration has no password.
     */
    void submitEmail(String email) {
        view.clearErrors();
        if (!validator.isValidEmail(email)) {
            view.showEmailError();
        } else {
            verifyEmail(email);
        }
    }

    private void verifyEmail(String email) {
        view.showProgress();
        // The email is trimmed only before it goes to the server, while the validator above saw it
        // untrimmed; the second argument is null because no username is known at this step.
        authRepository.verifyEmailAndUserNameAvailable(email.trim(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyEmailEvent(VerifyEmailAndUserNameAvailableJob.FinishedEvent event) {
        view.hideProgress();
        // A failed request gives the generic message, while a successful one whose email is taken
        // is shown as an error on the email field.
        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
        } else if (event.getEmailAvailable()) {
            view.navigateToUsernameAndGender();
        } else {
            view.showEmailError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyEmailFailure(VerifyEmailAndUserNameAvailableJob.FinishedFailure event) {
        view.hideProgress();
        // Unlike a FinishedEvent with getSuccessful false, this event carries its own reason,
        // which is shown as given.
        view.showError(event.getReason());
    }
}
