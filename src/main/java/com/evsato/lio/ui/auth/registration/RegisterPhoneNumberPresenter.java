/*
 * Presenter for the phone-number registration screen: it passes the view and event bus to
 * BasePresenter and keeps the authentication repository it is given, adding no behaviour of its
 * own.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the phone number registration screen.
 */
public class RegisterPhoneNumberPresenter extends BasePresenter<RegisterPhoneNumberView> {

    private final AuthenticationRepository authRepository;

    public RegisterPhoneNumberPresenter(RegisterPhoneNumberView view, EventBus eventBus, AuthenticationRepository authRepository) {
        super(view, eventBus);
        this.authRepository = authRepository;
    }
}
