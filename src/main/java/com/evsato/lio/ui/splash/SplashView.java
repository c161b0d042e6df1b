/*
 * Screen operations the splash presenter calls to navigate, prompt for updates, show alerts, offer
 * retry and close itself.
 */
package com.evsato.lio.ui.splash;

import com.evsato.lio.ui.IView;

public interface SplashView extends IView {

    void showVersionUpdate(int currentAppVersion);

    void showHome();

    void showLogin();

    void showOnboarding();

    void showAlert(String action, String data);

    void showRetry();

    boolean isActive();

    void finishActivity();
}
