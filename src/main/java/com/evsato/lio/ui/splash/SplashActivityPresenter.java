/*
 * Decides which screen the splash view shows next by reacting to EventBus events on the main
 * thread. A successful required-version result shows the update prompt. A failed one starts a
 * config fetch and navigates at once if config is already ready, or later when the config job
 * reports success. Navigation reads the redirect flag and pending user id that the activity sets.
 * A deep-link dialog result goes through handleDeepLinkAction, which clears that pending state
 * before routing to home or login.
 */
package com.evsato.lio.ui.splash;

import android.text.TextUtils;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.config.GetConfigJob;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.repository.version.GetVersionJob;
import com.evsato.lio.repository.version.RequiredVersionRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivityPresenter extends BasePresenter<SplashView> {

    private final ConfigRepository configRepository;
    private final AuthenticationRepository authenticationRepository;
    private final RequiredVersionRepository requiredVersionRepository;
    private final AppPreferences appPreferences;
    private PurchasesRepository purchasesRepository;

    /**
     * Set by the activity. While true, navigateNext sends the user to onboarding instead of home
     * when nobody is signed in or the signed-in user does not match. resetPendingState clears it.
     */
    private boolean  redirectPending = false;

    /**
     * User id the pending redirect is meant for. Null or empty turns off the mismatch check in
     * hasUserMismatch.
     */
    private  String pendingUserId = null;


    public SplashActivityPresenter(SplashView view, EventBus eventBus, ConfigRepository configRepository, AuthenticationRepository authenticationRepository, RequiredVersionRepository requiredVersionRepository, PurchasesRepository purchasesRepository, AppPreferences appPreferences) {
        super(view, eventBus);
        this.configRepository = configRepository;
        this.authenticationRepository = authenticationRepository;
        this.requiredVersionRepository = requiredVersionRepository;
        this.purchasesRepository = purchasesRepository;
        this.appPreferences = appPreferences;
    }

    public void syncMembership() {
        purchasesRepository.fetchProducts("membership");
    }

    void setRedirectPending(boolean redirectPending) {
        this.redirectPending = redirectPending;
    }

    void setPendingUserId(String pendingUserId) {
        this.pendingUserId = pendingUserId;
    }

    void storeRequiredVersion(int requiredVersion) {
        requiredVersionRepository.requireVersion(requiredVersion);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigRetrieved(GetConfigJob.FinishedEvent onUpdatedData) {
        // An unsuccessful config result is ignored here, so no navigation happens from this event.
        if (onUpdatedData.getSuccessful()) {
            navigateNext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequiredVersionRetrieved(GetVersionJob.FinishedEvent onRequiredVersionData) {
        if (onRequiredVersionData.getSuccessful()) {
            // On success, navigation stops here, and the view shows the update prompt with the
            // returned version.
            view.showVersionUpdate(onRequiredVersionData.getAndroidVersion());
        } else {
            configRepository.fetchConfig();
            // If config is available right after fetchConfig, navigate now; otherwise
            // onConfigRetrieved navigates once the job succeeds.
            if (configRepository.isConfigReady()) {
                navigateNext();
            }
        }
    }

    boolean isAuthenticated() {
        return authenticationRepository.isAuthenticated();
    }

    void savePreference(String name, String data) {
        appPreferences.setDeepLink(name, data);
    }

    void clearPreferences() {
        appPreferences.clearDeepLink();
    }

    private void navigateNext() {
        // Does nothing when the view reports inactive, so an event that arrives after the screen
        // has gone does not navigate.
        if (view.isActive()) {
            // Onboarding wins when a redirect is pending and either nobody is signed in or the
            // user differs. For example, with redirectPending true, signed in as "u1" and
            // pendingUserId "u2", the result is onboarding; with pendingUserId null it is home.
            if (redirectPending && (hasUserMismatch() || !authenticationRepository.isAuthenticated())) {
                view.showOnboarding();
            } else if (authenticationRepository.isAuthenticated()) {
                view.showHome();
            } else {
                view.showLogin();
            }
        }
    }

    /**
     * Only "login" and "close" are handled; any other action string does nothing. A null action
     * throws, because a String switch dereferences its argument.
     */
    private synchronized void handleDeepLinkAction(String action, String title, String data) {
        switch (action) {
            case "login": {
                // Shows the alert, then clears the pending redirect so that routeByAuth alone
                // decides the target.
                view.showAlert(title, data);
                resetPendingState();
                routeByAuth();
                break;
            }
            case "close": {
                // Clears pending state, shows retry and asks the view to finish, then still routes
                // by authentication afterwards.
                resetPendingState();
                view.showRetry();
                view.finishActivity();
                routeByAuth();
                break;
            }
        }
    }

    /**
     * Unlike navigateNext, this ignores the pending redirect and does not check view.isActive.
     */
    private synchronized void routeByAuth() {
        if (authenticationRepository.isAuthenticated()) {
            view.showHome();
        } else {
            view.showLogin();
        }
    }

    private synchronized void resetPendingState() {
        redirectPending = false;
        pendingUserId = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogActionDone(UserProfileDeepLinkingPresenter.FinishedEvent event) {
        // When the view is inactive, the event is dropped entirely and the pending state is not
        // reset.
        if (view.isActive()) {
            if (event.getSuccessful()) {
                // The dialog posts its action as the username, the username as the profile image and
                // the data as the bio.
                handleDeepLinkAction(event.getUsername(), event.getProfileImage(), event.getBio());
            } else {
                // Any unsuccessful dialog result is handled as a close with empty title and data.
                handleDeepLinkAction("close", "", "");
            }
        }
    }

    private boolean hasUserMismatch() {
        // True only when signed in, pendingUserId is non-empty, and getUserName differs by equals.
        // Case therefore matters: "u1" against "U1" counts as a mismatch.
        return authenticationRepository.isAuthenticated() && !TextUtils.isEmpty(pendingUserId) && !authenticationRepository.getUserName().equals(pendingUserId);
    }
}
