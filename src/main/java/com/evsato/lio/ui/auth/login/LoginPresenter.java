/*
 * Drives the login screen by checking the email and password locally, asking the authentication
 * repository to sign in or send a reset mail, and reacting to the results that come back as
 * EventBus events on the main thread. A successful sign-in triggers an account refresh, and the
 * resulting account event decides whether the view goes to onboarding or home. Progress is shown
 * before each repository call and hidden by the matching event handler, so each request path
 * relies on its finishing event arriving to clear the spinner.
 */
package com.evsato.lio.ui.auth.login;

import com.evsato.lio.R;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.auth.jobs.ResetPasswordJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.util.Validator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter<LoginView> {
    private final AuthenticationRepository authRepository;
    private final AccountRepository accountRepository;
    private final MessagingRepository messagingRepository;
    private final Validator validator;

    public LoginPresenter(LoginView view, EventBus eventBus,
                          AuthenticationRepository authRepository, AccountRepository accountRepository,
                          MessagingRepository messagingRepository, Validator validator,
                          AppPreferences preferences) {
        super(view, eventBus);
        this.authRepository = authRepository;
        this.accountRepository = accountRepository;
        this.messagingRepository = messagingRepository;
        this.validator = validator;
    }

    /**
     * Both checks run even when the first fails, so every field error shows at once: an invalid
     * email and an invalid password both get marked. The repository is called only when both pass,
     * and its answer comes back through onAuthFinished.
     */
    void attemptLogin(String email, String password) {
        boolean hasFormErrors = false;

        // Clears marks left by the previous attempt so only the current failures remain.
        view.clearErrors();
        boolean validPassword = validator.isValidPassword(password);

        if (!validPassword) {
            view.showPasswordError();
            hasFormErrors = true;
        }

        boolean validEmail = validator.isValidEmail(email);

        if (!validEmail) {
            view.showEmailError();
            hasFormErrors = true;
        }

        if (hasFormErrors) {
            // No request is made on this path, so no event will come back; the form has to be
            // re-enabled here instead of in a handler.
            view.enableForm();
        } else {
            view.showProgress();
            authRepository.authenticate(email, password);
        }
    }

    /**
     * Handle when result of login is gotten
     *
     * @param event auth checked event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFinished(AuthEventFactory.AuthFinishedEvent event) {
        // Results that are Facebook auth events are skipped entirely, so this handler neither
        // shows their error nor re-enables the form for them.
        if (!(event instanceof AuthEventFactory.AuthFromFacebookEvent)) {
            handleAuthResult(event, false);
            view.enableForm();
        }
    }

    /**
     * On success the account is refreshed and messaging is marked authenticated and connected;
     * progress stays visible until the account event reaches onRequestAccountFinished. On failure
     * progress is hidden and the fail reason's message is shown.
     */
    private void handleAuthResult(AuthEventFactory.AuthFinishedEvent event, boolean loggedWithFacebook) {
        if (event.getSuccessful()) {
            accountRepository.refreshAccount();
            messagingRepository.setAuthenticated(true);
            messagingRepository.setConnected(true);
        } else {
            showAuthError(event);
        }
    }

    private void showAuthError(AuthEventFactory.AuthFinishedEvent event) {
        view.hideProgress();
        // The fail reason is dereferenced without a check, so a failed event must carry a non-null
        // reason.
        view.showError(event.getFailReason().getMessageResId());
    }

    /**
     * Handles the event from GetAccountJob.
     * If the account still needs onboarding it goes to Onboarding,
     * otherwise it goes straight to Home Screen.
     *
     * @param event account request finished event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestAccountFinished(GetAccountJob.FinishedEvent event) {
        // Progress and form are reset whatever the outcome; on failure nothing else happens, so
        // the user stays on the login form with no message.
        view.hideProgress();
        view.enableForm();

        if (event.getSuccessful()) {
            if (event.getOnboarding()) {
                view.navigateToOnboarding();
            } else {
                view.navigateToHome();
            }
        }
    }


    /**
     * Only the email is validated here; a valid one shows progress and asks the repository to send
     * a reset, answered by onResetPasswordFinished.
     */
    void requestPasswordReset(String email) {
        view.clearErrors();
        boolean validEmail = validator.isValidEmail(email);

        if (!validEmail) {
            view.showEmailError();
            view.enableForm();
        } else {
            view.showProgress();
            authRepository.resetPassword(email);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetPasswordFinished(ResetPasswordJob.FinishedEvent event) {
        // Both outcomes go through showError with the event's email as a format argument, and the
        // form is re-enabled afterwards either way.
        view.hideProgress();
        if (event.getSuccessful()) {
            view.showError(R.string.password_reset_sent, event.getEmail());
        } else {
            view.showError(R.string.password_reset_failed, event.getEmail());
        }
        view.enableForm();
    }

    void navigateToForgotPassword() {
        view.navigateToForgotPassword();
    }
}
