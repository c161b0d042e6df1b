/*
 * Shows the onboarding subscription screen, hands the billing work to an injected
 * SubscribeOnboardingPresenter and acts as the view that presenter calls back. onCreate builds the
 * Dagger UI component from an inflated layout and this activity, injects the presenter, then
 * starts it with the id from the launching intent. onResume and onPause call the presenter's
 * register and unregister, and onDestroy destroys it. Clicks and onActivityResult results flow to
 * the presenter, whose callbacks fill the price, enable the button and show toasts and dialogs
 * here.
 */
package com.evsato.lio.ui.subscribe.onboarding;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.BaseActivity;
import com.evsato.lio.ui.billing.fragment.IabHelperWrapper;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.subscribe.AboutSubscriptionsActivity;
import com.evsato.lio.util.DialogFactory;

import javax.inject.Inject;

import timber.log.Timber;

public class SubscribeOnboardingActivity extends BaseActivity implements SubscribeOnboardingView {

    @Inject
    SubscribeOnboardingPresenter presenter;

    @BindView(R.id.priceText)
    TextView priceText;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.subscription)
    Button subscription;

    private long presenterId;

    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This inflated view is used only to build UIModule for injection.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_onboarding_subscribe, null);

        // Injection must finish before presenter.start below, because presenter stays null until
        // inject(this) fills it through the members injector.
        DaggerUIComponent.builder()
                .applicationComponent(getApplicationComponent())
                .uIModule(new UIModule(view, this))
                .build()
                .inject(this);

        if (getIntent() != null)
        {
            // A missing extra gives 0, which is still passed on and later sent with every
            // addPurchase call as the activity id.
            presenterId = getIntent().getLongExtra("extra_id", 0L);
            presenter.start(presenterId);
            FirebaseAnalytics.getInstance(this).logEvent("ONBOARDING_POPUP_SHOWED", null);
        }
        else
        {
            // With no intent the screen shows a connection error and closes without starting the
            // presenter.
            showToast(getString(R.string.connection_error));
            finish();
        }
    }

    @OnClick(R.id.subscription)
    void onSubscribeClick(){
        // The click is logged before the purchase flow starts, so it is counted even if the flow
        // fails to launch.
        FirebaseAnalytics.getInstance(this).logEvent("ONBOARDING_POPUP_CLICKED", null);
        presenter.purchase();
    }

    @OnClick(R.id.about_subscription)
    void onAboutSubscription(){
        startActivity(new Intent(this, AboutSubscriptionsActivity.class));
    }

    @OnClick(R.id.close)
    void onSubscribeClose(){
        // Close reuses the back behaviour, so both leave through openDiscover.
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onboarding_subscribe;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    protected void onPause() {
        // Paired with register in onResume; the two calls must stay balanced across every pause
        // and resume.
        presenter.unregister();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling with AppApplication.openDiscover; the close button
        // and showSetupErrorAndExit leave the same way.
        AppApplication.openDiscover(this);
    }

    @Override
    protected void onDestroy() {
        // destroy disposes the billing helper only if its setup completed.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected ApplicationComponent getApplicationComponent() {
        return ((AppApplication) getApplication()).getAppComponent();
    }

    @Override
    public void showPrice(String price) {
        // Called once the presenter has a product: hides the spinner, puts the price into the
        // formatted price string and enables the subscription button.
        progressBar.setVisibility(View.GONE);
        priceText.setText(getResources().getString(R.string.ex_background_solid_choosen_subscription_price_text, price));
        subscription.setEnabled(true);
    }

    @Override
    public void showErrorMessage(@StringRes int errorMsg, Object... args) {
        Toast.makeText(this, getResources().getString(errorMsg), android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public IabHelperWrapper createIabHelperWrapper(IabHelper iapHelper) {
        // The wrapper is built with this activity; the presenter uses it to launch the
        // subscription flow, whose result comes back through onActivityResult.
        return new IabHelperWrapper(this, iapHelper);
    }

    @Override
    public void showPurchaseErrorDialog() {
        // The first callback resends the stored purchase, which also raises the presenter's retry
        // count; the second callback only logs.
        DialogFactory.buildPurchaseErrorDialog(this, dialogInterface -> {
            presenter.retryPurchase();
            dialogInterface.dismiss();
        }, () -> Timber.d("showPurchaseError")).show();
    }

    @Override
    public void showPurchaseRetryLimitDialog() {
        // Shown once the retry limit is reached; its action sets the retry count back to zero, so
        // later failures show the normal error dialog again.
        DialogFactory.buildPurchaseLinkDialog(this, dialogInterface -> {
            presenter.resetPurchaseRetryCount();
            dialogInterface.dismiss();
        }, () -> Timber.d("showPurchaseRetryLimitError")).show();
    }

    @Override
    public void showSetupErrorAndExit() {
        Toast.makeText(this, getResources().getString(R.string.onboarding_subscribe_error_setup), android.widget.Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    @Override
    public void showPurchaseFailedToast() {
        Toast.makeText(this, getResources().getString(R.string.onboarding_subscribe_purchase_failed), android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInventoryErrorToast() {
        Toast.makeText(this, getResources().getString(R.string.onboarding_subscribe_purchase_iab_error), android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAsyncInProgressToast() {
        Toast.makeText(this, R.string.workout_subscribe_purchase_inprogress, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the presenter, whatever its requestCode.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingDialog() {
        // Kept in loadingDialog so hideLoadingDialog can dismiss it after the purchase has been
        // sent.
        loadingDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK)
                .setMessage(R.string.onboarding_subscribe_loading_title)
                .show();
    }

    @Override
    public void hideLoadingDialog() {
        // The null check covers a hide call made before any loading dialog was shown.
        if(loadingDialog != null)loadingDialog.dismiss();
    }

}
