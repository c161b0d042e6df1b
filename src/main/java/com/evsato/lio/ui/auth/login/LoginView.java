/*
 * Contract the login presenter drives: field error marks, re-enabling the form and the navigation
 * targets, plus the inherited error-display and progress behaviours.
 */
package com.evsato.lio.ui.auth.login;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface LoginView extends IView, ShowErrorBehaviour, WaitingBehaviour {

    void clearErrors();

    void showPasswordError();

    void showEmailError();

    void navigateToHome();

    void navigateToOnboarding();

    void navigateToForgotPassword();

    void enableForm();
}
