package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

/**
 * First registration step. Progress and error display come from the inherited behaviours.
 */
public interface RegisterEmailAndPasswordView extends IView, ShowErrorBehaviour, WaitingBehaviour {

    void clearErrors();

    void showEmailError();

    void showPasswordError();

    void showTermsError();

    /**
     * Called once the email is known to be free.
     */
    void navigateToUsernameAndGender();
}
