/*
 * Contract for reporting an error from a literal string or a formatted string resource.
 */
package com.evsato.lio.ui.common.behaviours;

public interface ShowErrorBehaviour {
    void showError(String message);
    void showError(int textId, Object... params);
}
