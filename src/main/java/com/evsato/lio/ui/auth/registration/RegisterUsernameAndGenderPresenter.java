/*
 * Drives the registration screen in a set order. It validates the username and birth date, asks
 * the server whether the username is free, then has the view register. After authentication
 * succeeds it marks messaging as authenticated and connected, refreshes the account, and routes to
 * onboarding or to the main flow. Results arrive as EventBus events handled on the main thread.
 * The username and the ISO birth date are kept between verifyInput and the availability result.
 */
package com.evsato.lio.ui.auth.registration;

import android.text.TextUtils;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.auth.jobs.VerifyEmailAndUserNameAvailableJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.util.DateUtil;
import com.evsato.lio.util.Validator;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterUsernameAndGenderPresenter extends BasePresenter<RegisterUsernameAndGenderView> {
    private final AuthenticationRepository authRepository;
    private final MessagingRepository messagingRepository;
    private final AccountRepository accountRepository;
    private final Validator validator;

    /**
     * Set in verifyInput and read when the availability result arrives. A second verifyInput call
     * before that result overwrites them.
     */
    private String username;
    private String formattedBirthDate;

    public RegisterUsernameAndGenderPresenter(RegisterUsernameAndGenderView view,
                                              EventBus bus,
                                              AuthenticationRepository authRepository,
                                              AccountRepository accountRepository,
                                              MessagingRepository messagingRepository,
                                              Validator validator) {
        super(view, bus);
        this.authRepository = authRepository;
        this.messagingRepository = messagingRepository;
        this.accountRepository = accountRepository;
        this.validator = validator;
    }

    /**
     * The username is checked first. The birth date is checked only if the username is valid, and
     * the server is called only when both pass. The email argument is null, so only the username
     * is checked for availability.
     */
    void verifyInput(String username, String birthDate) {
        this.username = username;
        if (isValidUsername(username)) {
            if (isValidBirthDate(birthDate)) {
                view.showProgress();
                formattedBirthDate = DateUtil.toIsoDate(Locale.getDefault(), birthDate);
                authRepository.verifyEmailAndUserNameAvailable(null, username);
            } else {
                view.showInvalidBirthDateError();
            }
        } else {
            view.showUsernameError();
        }

    }

    private boolean isValidUsername(String username) {
        return validator.isValidUsername(username);
    }

    private boolean isValidBirthDate(String birthDate) {
        boolean isValidBirthDate = false;
        // birthDate must be non-null, because trim() would throw on null. The fragment passes the
        // field's text, which is never null.
        if (!TextUtils.isEmpty(birthDate.trim())) {
            String dateToSend = DateUtil.toIsoDate(Locale.getDefault(), birthDate);

            // The check is on shape only: four digits, two digits, two digits, separated by
            // dashes. No range is checked, so "0000-99-99" would pass.
            if (!TextUtils.isEmpty(dateToSend) && dateToSend.matches("^([0-9]{4})-([0-9]{2})-([0-9]{2})$")) {
                isValidBirthDate = true;
            }
        }
        return isValidBirthDate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyEmailEvent(VerifyEmailAndUserNameAvailableJob.FinishedEvent event) {
        // If the username is available, the view gathers the gender and calls registerAccount,
        // while the progress indicator stays visible.
        if (event.getUsernameAvailable()) {
            view.submitRegistration(username, formattedBirthDate);
        } else {
            view.hideProgress();
            view.showUnavailableUsernameError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyUserNameEvent(VerifyEmailAndUserNameAvailableJob.FinishedFailure onJobFailureEvent) {
        view.hideProgress();
        view.showError(onJobFailureEvent.getReason());
        view.showUsernameError();
    }

    void registerAccount(String email, String username, String password, String gender, String birthDate) {
        // The parameters are reordered for the repository, which takes username, email, password,
        // birth date, gender.
        authRepository.register(username, email, password, birthDate, gender);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFinished(AuthEventFactory.AuthFinishedEvent event) {
        // Facebook authentication results are not handled here
        if (!(event instanceof AuthEventFactory.AuthFromFacebookEvent)) {
            // On failure the progress is hidden and the fail reason's message resource is shown.
            if (event.getSuccessful()) {
                finishAuthentication();
            } else {
                view.hideProgress();
                view.showError(event.getFailReason().getMessageResId());
            }
        }
    }

    private void finishAuthentication() {
        // Sets both messaging flags before refreshing the account. The refresh result arrives as a
        // GetAccountJob.FinishedEvent.
        messagingRepository.setAuthenticated(true);
        messagingRepository.setConnected(true);
        accountRepository.refreshAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestAccountFinished(GetAccountJob.FinishedEvent event) {
        // Progress is hidden in every case. A failed refresh shows nothing further and stays on
        // this screen.
        view.hideProgress();
        if (event.getSuccessful()) {
            if (event.getOnboarding()) {
                view.navigateToOnboarding();
            } else {
                view.navigateToMain();
            }
        }
    }
}
