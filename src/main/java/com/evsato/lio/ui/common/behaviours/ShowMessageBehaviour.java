/*
 * Contract for showing a short message from a literal string or a string resource.
 */
package com.evsato.lio.ui.common.behaviours;

public interface ShowMessageBehaviour {
    void showMessage(String message);
    void showMessage(int textId, Object... params);
}
