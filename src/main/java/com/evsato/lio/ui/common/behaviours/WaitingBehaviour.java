/*
 * Contract for showing and hiding a busy indicator around long work.
 */
package com.evsato.lio.ui.common.behaviours;

public interface WaitingBehaviour {
    void showProgress();

    void hideProgress();
}
