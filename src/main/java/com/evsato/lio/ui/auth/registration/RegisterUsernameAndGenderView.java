/*
 * Operations the presenter calls on the registration screen: error display, progress display,
 * submitting once the username is confirmed free, and navigating after the account loads.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface RegisterUsernameAndGenderView extends IView, ShowErrorBehaviour, WaitingBehaviour {

    /**
     * Called after the username is confirmed free. The birth date is already in ISO format.
     */
    void submitRegistration(String username, String birthDate);

    void showUsernameError();

    void showUnavailableUsernameError();

    void showInvalidBirthDateError();

    void navigateToMain();

    void navigateToOnboarding();
}
