package com.evsato.lio.ui.settings;

import com.evsato.lio.repository.account.AccountModel;
import com.evsato.lio.ui.IView;

/**
 * The settings screen, driven by SettingsPresenter.
 */
public interface SettingsView extends IView {

    void showAccount(AccountModel account);

    /**
     * The views of today, and the followers and following counts, in the statistics dialog.
     */
    void showAlertDialog(int views, int blockedViews, int blockedSensitive);

    /**
     * While the view statistics load.
     */
    void setLoading(boolean loading);

    /**
     * Opens the reply-cost dialog at the configured value.
     */
    void showCostDialog(int howMuch);

    void showError(int id, Object... args);

    void showErrorMessage(String errorMessage);

    void showWaiting();

    void hideWaiting();

    /**
     * The logging-out dialog.
     */
    void showProgress();

    void openAuth();

    /**
     * The subscription could not be restored.
     */
    void showGenericError();

    /**
     * The subscription was restored.
     */
    void showMessage();

    void enableSwitches();

    void disableSwitches();

    void showPrivateProfileLoading();

    void hidePrivateProfileLoading();

    /**
     * Puts the switch back, after a change the server refused.
     */
    void togglePrivateProfile();

    void showNotificationLoading();

    void hideNotificationLoading();

    void toggleNotification();
}
