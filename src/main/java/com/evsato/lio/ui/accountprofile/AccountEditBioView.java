/*
 * Adds back navigation and button disabling to the view, error and waiting contracts that the bio
 * presenter calls.
 */
package com.evsato.lio.ui.accountprofile;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface AccountEditBioView extends IView, ShowErrorBehaviour, WaitingBehaviour {
    void goBack();

    void disableButtons();
}
