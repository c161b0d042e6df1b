/*
 * Drives the settings screen. Each user action calls a repository and puts the view into a loading
 * state. The result comes back as an EventBus event, which one of the @Subscribe methods handles
 * on the main thread to restore the view or report an error. The two account switches share one
 * flow: setPrivateProfile and setNotifications record the pending setting in patchType and disable
 * the switches, then onAccountPatched confirms the change or flips the switch back. The skipReload
 * flag links refresh, onGetAccountFinished and onAccountPatched through applyCachedAccount, so the
 * first cached-account load after a successful patch does nothing.
 */
package com.evsato.lio.ui.settings;

import com.evsato.lio.R;
import com.evsato.lio.repository.account.AccountModel;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.DeleteAccountJob;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.repository.account.PatchAccountPropertyJob;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.auth.jobs.LogoutJob;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.purchases.AddPurchaseJob;
import com.evsato.lio.repository.purchases.CheckSubscriptionValidJob;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.repository.viewscount.GetViewsCountJob;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.accountprofile.ViewsCountVM;
import com.evsato.lio.ui.billing.util.Purchase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * Set after a successful patch and cleared by the next applyCachedAccount call, which then
     * shows nothing, so one later refresh or account-fetch result skips redrawing the cached
     * account.
     */
    private boolean skipReload = false;

    private final PurchasesRepository purchasesRepository;

    private final MessagingRepository messagingRepository;

    private final AuthenticationRepository authenticationRepository;

    private final AccountRepository accountRepository;

    private ConfigRepository configRepository;

    /**
     * Records which setting started the pending patch, so onAccountPatched can confirm or revert
     * its switch. Only the latest value is kept.
     */
    private PATCH_TYPE patchType;

    public SettingsPresenter(SettingsView view,
                             EventBus bus,
                             AccountRepository accountRepository,
                             AuthenticationRepository authenticationRepository,
                             MessagingRepository messagingRepository,
                             PurchasesRepository purchasesRepository,
                             ConfigRepository configRepository) {
        super(view, bus);

        this.accountRepository = accountRepository;
        this.authenticationRepository = authenticationRepository;
        this.messagingRepository = messagingRepository;
        this.purchasesRepository = purchasesRepository;
        this.configRepository = configRepository;
    }

    /**
     * Shows the cached account right away, then asks the repository for a fresh one; that result
     * arrives later as GetAccountJob.FinishedEvent in onGetAccountFinished, which applies the
     * cache again.
     */
    public void refresh() {
        applyCachedAccount();
        accountRepository.refreshAccount();
    }

    // Shows the cached account, unless the last patch already did so
    private void applyCachedAccount() {
        // Example: after a successful patch skipReload is true, so the next call only resets it to
        // false and leaves the screen as it is; the call after that shows the cache again.
        if(!skipReload) {
            final AccountModel accountModel = accountRepository.getAccountModel();
            // A null model, meaning nothing is cached yet, leaves the view unchanged.
            if (accountModel != null) {
                view.showAccount(accountModel);
            }
        } else {
            skipReload = false;
        }
    }

    /**
     * The loading indicator shows and the switches stay disabled until onAccountPatched enables
     * them again, whether the patch succeeds or fails.
     */
    void setPrivateProfile(boolean isPrivate) {

        view.showPrivateProfileLoading();
        view.disableSwitches();

        // Set before the request is sent, so onAccountPatched knows which switch to confirm or
        // revert whenever the event arrives.
        patchType = PATCH_TYPE.PRIVATE_PROFILE;

        accountRepository.setVisibility(isPrivate);
    }

    void setNotifications(boolean enabled) {

        view.showNotificationLoading();
        view.disableSwitches();

        patchType = PATCH_TYPE.NOTIFICATIONS;

        accountRepository.setPushNotifications(enabled);
    }

    /**
     * Records REPLY_COST without showing loading or disabling switches. On success
     * onAccountPatched only applies the account and enables switches; on failure it only shows the
     * generic error, since no switch is toggled.
     */
    void changeAccountType(int price) {
        patchType = PATCH_TYPE.REPLY_COST;

        accountRepository.setReplyCost(price);
    }

    /**
     * The result is handled in onLogout, which opens the auth screen on success.
     */
    void logout() {
        view.showProgress();
        authenticationRepository.logout();
    }

    /**
     * The result is handled in onDeleteAccount, which clears local data only after the deletion is
     * reported successful.
     */
    void requestAccountDeletion() {
        view.showWaiting();
        authenticationRepository.deleteAccount();
    }

    void refreshMessages() {
        messagingRepository.refresh();
    }

    String getAuthToken() {
        return authenticationRepository.getAuthTokenPrefix();
    }

    /**
     * Checks for an existing subscription. onCheckSubscription forwards a found purchase to
     * addPurchase, and onSentToActivatePurchaseToServer ends the chain.
     */
    void restorePurchases() {
        view.showWaiting();
        purchasesRepository.checkSubscription();
    }

    /**
     * Unlike the other actions, this result comes through a direct callback instead of an event;
     * loading is switched off on both success and error.
     */
    void loadViewsCount() {
        view.setLoading(true);
        accountRepository.fetchViewsCount(new GetViewsCountJob.ViewsCountCallback() {
            @Override
            public void onSuccess(ViewsCountVM viewsCount) {
                view.showAlertDialog(viewsCount.getViewsCount(), viewsCount.getFollowerCount(),
                        viewsCount.getFollowingCount());
                view.setLoading(false);
            }
            @Override
            public void onError() {
                view.setLoading(false);
            }
        });
    }

    void showConfigValue() {
        // Passes the maximum reply cost read from config to the cost dialog.
        view.showCostDialog(configRepository.getReplyMaxCost());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccountFinished(GetAccountJob.FinishedEvent event) {
        view.hideWaiting();

        // On success it redraws from the cache through applyCachedAccount, which skips once if a
        // patch has just finished.
        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
        } else {
            applyCachedAccount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAccount(DeleteAccountJob.FinishedEvent event) {
        view.hideWaiting();

        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
        } else {
            // Local data is cleared only on a confirmed deletion; on failure the user stays here
            // and sees an error.
            authenticationRepository.clearLocalData();
            view.openAuth();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountPatched(PatchAccountPropertyJob.FinishedEvent event) {
        view.hideWaiting();

        if (event.getSuccessful()) {
            // Order matters: applyCachedAccount runs first, so the patched account is shown or a
            // pending skip is used up. skipReload is set afterwards, so the next load, such as the
            // result of refresh, does not redraw it again.
            applyCachedAccount();
            skipReload = true;

            view.enableSwitches();

            // patchType was set by setPrivateProfile, setNotifications or changeAccountType; a
            // reply cost has no switch to confirm.
            switch (patchType) {
                case PRIVATE_PROFILE:
                    view.hidePrivateProfileLoading();
                    break;
                case NOTIFICATIONS:
                    view.hideNotificationLoading();
                    break;
            }
        } else {
            view.showError(R.string.generic_error);

            // The account was not changed, so the matching switch is toggled back to undo the
            // user's change on screen; REPLY_COST falls through with only the error shown.
            switch (patchType) {
                case PRIVATE_PROFILE:
                    view.togglePrivateProfile();
                    view.hidePrivateProfileLoading();
                    break;
                case NOTIFICATIONS:
                    view.toggleNotification();
                    view.hideNotificationLoading();
                    break;
            }

            view.enableSwitches();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSubscription(CheckSubscriptionValidJob.FinishedEvent event) {
        view.hideWaiting();

        // On success a new waiting state covers the upload. The purchase's SKU, order id and
        // original JSON go to addPurchase together with the fixed 0l and true arguments, and the
        // result arrives in onSentToActivatePurchaseToServer.
        if (event.getSuccessful()) {
            view.showWaiting();

            Purchase purchase = event.getPurchase();
            purchasesRepository.addPurchase(
                    purchase.getSku(),
                    purchase.getOrderId(),
                    purchase.getOriginalJson(),
                    0l,
                    true
            );
        } else {
            view.showGenericError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSentToActivatePurchaseToServer(AddPurchaseJob.FinishedEvent event) {
        view.hideWaiting();

        if (event.getSuccessful()) {
            view.showMessage();
        } else {
            // Shows the event's own message instead of the generic error.
            view.showErrorMessage(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutJob.FinishedEvent event) {
        view.hideWaiting();

        if (event.getSuccessful()) {
            view.openAuth();
        } else {
            // On failure the user stays on settings and sees a logout-specific message.
            view.showError(R.string.logout_failed);
        }
    }

    /**
     * Which setting a pending patch targets; only PRIVATE_PROFILE and NOTIFICATIONS have switch
     * handling in onAccountPatched.
     */
    private enum PATCH_TYPE {
        PRIVATE_PROFILE,
        NOTIFICATIONS,
        REPLY_COST
    }
}
