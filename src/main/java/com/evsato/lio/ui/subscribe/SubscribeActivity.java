package com.evsato.lio.ui.subscribe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.BaseActivity;
import com.evsato.lio.ui.billing.fragment.IabHelperWrapper;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;
import com.evsato.lio.util.DialogFactory;

import timber.log.Timber;

/**
 * Sells the membership: the presenter sets up billing and finds the plan, this screen offers it in
 * the subscription dialog, starts the store's purchase flow and shows how sending the purchase to
 * the server went. The dialogs' callbacks are the nested classes at the end, which call back into
 * the static methods before them (launchPurchase, leaveWithoutBuying and the like). The screen ends
 * with RESULT_OK only after the server took the purchase.
 */
public class SubscribeActivity extends BaseActivity implements SubscribeView {

    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_USERNAME = "extra_username";

    /**
     * How long a purchase result stays on screen before it closes.
     */
    private static final long RESULT_DELAY_MS = 1500;

    ShowMessageBehaviour showMessageBehaviour;

    SubscribePresenter presenter;

    private AlertDialog subscriptionDialog;

    /**
     * @param userId the publisher the membership is bought from, sent with the purchase
     */
    public static Intent newIntent(Context context, long userId, String username) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USERNAME, username);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerUIComponent.builder()
                .uIModule(new UIModule(findViewById(android.R.id.content), this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        // Registered before billing starts, so no product or purchase result is missed.
        presenter.register();
        presenter.beginSubscribe(getIntent().getLongExtra(EXTRA_USER_ID, 0L));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The store's purchase flow (request 1001) reports back here.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        dismissPurchaseFlow();
        presenter.unregister();
        presenter.releaseBilling();
        super.onDestroy();
    }

    @Override
    public IabHelperWrapper createIabHelperWrapper(IabHelper iabHelper) {
        return new IabHelperWrapper(this, iabHelper);
    }

    @Override
    public void showProgress() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    public void showBillingSetupError(String message) {
        showMessageBehaviour.showMessage(message);
    }

    @Override
    public void showBillingUnavailable() {
        showMessageBehaviour.showMessage(R.string.billing_unavailable);
    }

    @Override
    public void showInventoryError() {
        showMessageBehaviour.showMessage(R.string.onboarding_subscribe_purchase_iab_error);
    }

    @Override
    public void showNoProducts() {
        showMessageBehaviour.showMessage(R.string.subscribe_no_products);
    }

    @Override
    public void showMessage(int messageResId) {
        showMessageBehaviour.showMessage(messageResId);
    }

    /**
     * The dialog's button starts the purchase even when the account already has a membership;
     * only its label differs.
     */
    @Override
    public void showProduct(String title, boolean membership) {
        dismissPurchaseFlow();
        subscriptionDialog = DialogFactory.buildSubscriptionDialog(this,
                getString(R.string.ex_background_solid_choosen_subscription_price_text, title),
                PurchaseStartCallback.lambdaFactory$(this),
                SubscriptionCancelCallback.lambdaFactory$(this),
                YourSubscriptionClickCallback.lambdaFactory$(this),
                !membership).create();
        subscriptionDialog.show();
    }

    @Override
    public void dismissPurchaseFlow() {
        if (subscriptionDialog != null) {
            subscriptionDialog.dismiss();
            subscriptionDialog = null;
        }
    }

    @Override
    public void showSendingPurchase() {
        showProgress();
    }

    @Override
    public void hideSendingPurchase() {
        hideProgress();
    }

    /**
     * Shows the outcome, then closes the screen; only a purchase the server took ends with
     * RESULT_OK.
     */
    @Override
    public void showPurchaseResult(boolean success) {
        if (success) {
            setResult(RESULT_OK);
            showMessageBehaviour.showMessage(R.string.subscribe_purchase_success);
        } else {
            showMessageBehaviour.showMessage(R.string.onboarding_subscribe_purchase_failed);
        }
        findViewById(android.R.id.content).postDelayed(CloseAfterResultRunnable.lambdaFactory$(this), RESULT_DELAY_MS);
    }

    @Override
    public void showRetryAddPurchase() {
        DialogFactory.buildPurchaseErrorDialog(this,
                RetryAddPurchaseCallback.lambdaFactory$(this),
                RetryAddPurchaseClosedCallback.lambdaFactory$(this)).show();
    }

    @Override
    public void showAddPurchaseFailed() {
        DialogFactory.buildPurchaseLinkDialog(this,
                ResetRetryCountCallback.lambdaFactory$(this),
                AddPurchaseFailedClosedCallback.lambdaFactory$(this)).show();
    }

    /**
     * Opens the store's page of the user's subscriptions.
     */
    void showYourSubscription() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.subscribe_manage_url))));
    }

    /**
     * The subscription dialog's button.
     */
    static void launchPurchase(SubscribeActivity activity) {
        activity.presenter.launchPurchase();
    }

    /**
     * The subscription dialog was closed: the user leaves without buying.
     */
    static void leaveWithoutBuying(SubscribeActivity activity) {
        activity.dismissPurchaseFlow();
        activity.finish();
    }

    static void closeAfterResult(SubscribeActivity activity) {
        activity.finish();
    }

    /**
     * The purchase error dialog's button sends the kept purchase to the server again.
     */
    static void retryAddPurchase(SubscribeActivity activity, DialogInterface dialog) {
        activity.presenter.retryAddPurchase();
        dialog.dismiss();
    }

    static void logRetryAddPurchaseClosed(SubscribeActivity activity) {
        Timber.d("showRetryAddPurchase closed");
    }

    /**
     * After the retry limit, the link dialog's button lets the next failures offer a retry again.
     */
    static void resetRetryCount(SubscribeActivity activity, DialogInterface dialog) {
        activity.presenter.resetRetryCount();
        dialog.dismiss();
    }

    static void logAddPurchaseFailedClosed(SubscribeActivity activity) {
        Timber.d("showAddPurchaseFailed closed");
    }

    /**
     * Purchase-start callback bound to one SubscribeActivity; onStarted forwards to
     * SubscribeActivity.launchPurchase with that activity.
     */
    private static final class PurchaseStartCallback implements DialogFactory.CallbackPurchaseStart {
        private final SubscribeActivity activity;

        private PurchaseStartCallback(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static DialogFactory.CallbackPurchaseStart lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new PurchaseStartCallback(subscribeActivity);
        }

        @Override
        public void onStarted() {
            SubscribeActivity.launchPurchase(this.activity);
        }
    }

    /**
     * Purchase-cancel callback bound to one SubscribeActivity; onCancelled forwards to
     * SubscribeActivity.leaveWithoutBuying with that activity.
     */
    private static final class SubscriptionCancelCallback implements DialogFactory.CallbackPurchaseCancel {
        private final SubscribeActivity activity;

        private SubscriptionCancelCallback(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static DialogFactory.CallbackPurchaseCancel lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new SubscriptionCancelCallback(subscribeActivity);
        }

        @Override
        public void onCancelled() {
            SubscribeActivity.leaveWithoutBuying(this.activity);
        }
    }

    /**
     * Subscription-click callback bound to one SubscribeActivity; onClicked calls that activity's
     * showYourSubscription directly.
     */
    private static final class YourSubscriptionClickCallback implements DialogFactory.CallbackYourSubscriptionClicked {
        private final SubscribeActivity activity;

        private YourSubscriptionClickCallback(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static DialogFactory.CallbackYourSubscriptionClicked lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new YourSubscriptionClickCallback(subscribeActivity);
        }

        @Override
        public void onClicked() {
            this.activity.showYourSubscription();
        }
    }

    /**
     * Runnable bound to one SubscribeActivity; run forwards to SubscribeActivity.closeAfterResult with
     * that activity.
     */
    private static final class CloseAfterResultRunnable implements Runnable {
        private final SubscribeActivity activity;

        private CloseAfterResultRunnable(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static Runnable lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new CloseAfterResultRunnable(subscribeActivity);
        }

        @Override
        public void run() {
            SubscribeActivity.closeAfterResult(this.activity);
        }
    }

    /**
     * Purchase-error callback bound to one SubscribeActivity; onError passes the activity and the
     * dialog to SubscribeActivity.retryAddPurchase.
     */
    private static final class RetryAddPurchaseCallback implements DialogFactory.CallbackPurchaseError {
        private final SubscribeActivity activity;

        private RetryAddPurchaseCallback(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static DialogFactory.CallbackPurchaseError lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new RetryAddPurchaseCallback(subscribeActivity);
        }

        @Override
        public void onError(DialogInterface dialog) {
            SubscribeActivity.retryAddPurchase(this.activity, dialog);
        }
    }

    /**
     * Purchase-cancel callback bound to one SubscribeActivity; onCancelled forwards to
     * SubscribeActivity.logRetryAddPurchaseClosed with that activity.
     */
    private static final class RetryAddPurchaseClosedCallback implements DialogFactory.CallbackPurchaseCancel {
        private final SubscribeActivity activity;

        private RetryAddPurchaseClosedCallback(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static DialogFactory.CallbackPurchaseCancel lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new RetryAddPurchaseClosedCallback(subscribeActivity);
        }

        @Override
        public void onCancelled() {
            SubscribeActivity.logRetryAddPurchaseClosed(this.activity);
        }
    }

    /**
     * Purchase-error callback bound to one SubscribeActivity; onError passes the activity and the
     * dialog to SubscribeActivity.resetRetryCount.
     */
    private static final class ResetRetryCountCallback implements DialogFactory.CallbackPurchaseError {
        private final SubscribeActivity activity;

        private ResetRetryCountCallback(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static DialogFactory.CallbackPurchaseError lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new ResetRetryCountCallback(subscribeActivity);
        }

        @Override
        public void onError(DialogInterface dialog) {
            SubscribeActivity.resetRetryCount(this.activity, dialog);
        }
    }

    /**
     * Purchase-cancel callback bound to one SubscribeActivity; onCancelled forwards to
     * SubscribeActivity.logAddPurchaseFailedClosed with that activity.
     */
    private static final class AddPurchaseFailedClosedCallback implements DialogFactory.CallbackPurchaseCancel {
        private final SubscribeActivity activity;

        private AddPurchaseFailedClosedCallback(SubscribeActivity subscribeActivity) {
            this.activity = subscribeActivity;
        }

        public static DialogFactory.CallbackPurchaseCancel lambdaFactory$(SubscribeActivity subscribeActivity) {
            return new AddPurchaseFailedClosedCallback(subscribeActivity);
        }

        @Override
        public void onCancelled() {
            SubscribeActivity.logAddPurchaseFailedClosed(this.activity);
        }
    }
}
