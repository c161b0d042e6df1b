/*
 * Activation screen contract: progress and error display plus one callback the presenter calls
 * when activation succeeds.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface ActivateAccountView extends IView, ShowErrorBehaviour, WaitingBehaviour {
    void finishActivation();
}
