/*
 * Settings screen that shows account preferences and passes each user action to SettingsPresenter,
 * which reports back through the SettingsView methods. onActivityCreated asks the presenter to
 * refresh and attaches the switch listeners; showAccount later fills both switches and the reply
 * cost. Those listeners report user toggles to the presenter, so each programmatic setChecked here
 * is wrapped in unbind and bind to keep it from echoing back. Logout and account deletion first
 * pass through a confirmation dialog. The reply cost is edited in CostDialogFragment, whose result
 * comes back through onActivityResult with request code 1.
 */
package com.evsato.lio.ui.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.repository.account.AccountModel;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.cost.CostDialogFragment;
import com.evsato.lio.ui.settings.about.AboutFragment;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryFragment;
import com.evsato.lio.util.DialogFactory;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsFragment extends BaseFragment implements SettingsView {

    public static final String TAG = SettingsFragment.class.getCanonicalName();

    @Inject
    SettingsPresenter presenter;
    @Inject
    ShowErrorBehaviour errorBehaviour;
    @Inject
    WaitingBehaviour waitingBehaviour;

    /**
     * These views are set by the view binder and are null before binding and after unbind, so the
     * view-callback methods need a bound layout.
     */
    @BindView(R.id.switch_notifications) SwitchCompat notificationSwitch;
    @BindView(R.id.notification_switch_loading) View notificationSwitchLoading;
    @BindView(R.id.switch_toggle_private_profile) SwitchCompat privateProfileSwitch;
    @BindView(R.id.private_profile_switch_loading) View privateProfileSwitchLoading;
    @BindView(R.id.debug_options) View mDebugOptions;
    @BindView(R.id.view_history_button) View viewHistoryButton;
    @BindView(R.id.reply_cost) TextView replyCost;
    /**
     * Rebuilt on each setLoading(true) call; setLoading(false) and onDestroy dismiss whichever
     * instance is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Created by showProgress and dismissed only in onDestroy.
     */
    private ProgressDialog logoutProgressDialog;
    /**
     * Kept from configureActionBar so onDestroy can hide the bar again.
     */
    private ActionBar actionBar;
    /**
     * Reply cost from the last account shown. This value is passed in as the current value when
     * the cost dialog opens.
     */
    private int cost;


    @OnClick(R.id.settings_support_link)
    public void openSupport() {
        openSupportPage();
    }

    @OnClick(R.id.log_out_button)
    public void logout() {
        // Only Yes calls presenter.logout; No just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.settings_exit_title));
        builder.setMessage(getString(R.string.settings_exit_message));
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            presenter.logout();
        });
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
        // The button colors are set after show() because getButton gives the buttons only once the
        // dialog has been shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.dialog_negative_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.credits_money));
    }

    @OnClick(R.id.about_button)
    public void openAbout() {
        showAbout();
    }

    @OnClick(R.id.transaction_history_button)
    public void openTransactionHistory() {
        showTransactionHistory();
    }


    @OnClick(R.id.delete_account_button)
    public void deleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.delete_account_title));
        builder.setMessage(getString(R.string.delete_account_message));
        // The positive action needs no explicit dismiss because AlertDialog closes itself after a
        // button click.
        builder.setPositiveButton(getString(R.string.delete_account), (dialog, which) -> presenter.requestAccountDeletion());
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.dialog_negative_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.credits_money));
    }

    @OnClick(R.id.activate_subscription_button)
    public void activateSubscription() {
        // This button restores earlier purchases through the presenter.
        presenter.restorePurchases();
    }

    @OnClick(R.id.privacy_policy_button)
    public void privacyPolicyClick() {
        openPrivacyPolicy();
    }

    @OnClick(R.id.view_history_button)
    public void clickOnViewsHistory() {
        // The button is made clickable again only by showAlertDialog's dismiss listener, after
        // setLoading(true) disabled it.
        presenter.loadViewsCount();
    }

    @OnClick(R.id.cost_reply_button)
    public void openCostReply() {
        presenter.showConfigValue();
    }

    @Override
    public void showAlertDialog(int views, int blockedViews, int blockedSensitive) {
        AlertDialog dialog = DialogFactory.buildStatsDialog(getActivity(), views, blockedViews, blockedSensitive);
        // Dismissing the stats dialog, by any means, is the only place the history button is
        // re-enabled.
        dialog.setOnDismissListener(dialog1 -> viewHistoryButton.setClickable(true));
        dialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        // True builds a new progress dialog and blocks the history button against repeat requests.
        // False dismisses the current dialog and leaves the button disabled until the stats
        // dialog is dismissed.
        if (loading) {
            progressDialog = DialogFactory.buildProgressDialog(getContext());
            viewHistoryButton.setClickable(false);
        } else if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void showCostDialog(int howMuch) {
        String title = getString(R.string.dialog_order_view_title);
        String message = getString(R.string.dialog_order_view_description);
        String helpAction = getString(R.string.dialog_order_view_help);

        // cost is the value from the last showAccount call, or 0 if no account has arrived yet.
        CostDialogFragment dialog = CostDialogFragment.newInstance(howMuch,
                5, cost, title, helpAction, message, "", "");
        // Request code 1 routes the dialog's result to case 1 of onActivityResult.
        dialog.setTargetFragment(this, 1);
        dialog.show(getFragmentManager().beginTransaction(), CostDialogFragment.TAG);
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.refresh();
        setHasOptionsMenu(true);
        // bindSwitchListeners dereferences the bound switches, so the views must already be bound
        // at this point.
        bindSwitchListeners();
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // COST_VALUE defaults to 0 when it is missing. For example, a returned 3 shows
                    // "3" at once and passes 3 to changeAccountType.
                    int result = data.getIntExtra("COST_VALUE", 0);
                    replyCost.setText(String.valueOf(result));
                    presenter.changeAccountType(result);
                }
                break;
        }
    }

    private void initViews() {
    }

    @OnClick(R.id.debug_refresh_messages)
    public void freeUpData() {
        // Handler for the debug refresh-messages control.
        presenter.refreshMessages();
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
        actionBar.show();
        actionBar.setTitle(R.string.actionBar_settings_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed so that they do not outlive the fragment.
        if (progressDialog != null) progressDialog.dismiss();
        if (logoutProgressDialog != null) logoutProgressDialog.dismiss();
        // Relies on configureActionBar having run. Otherwise actionBar is still null here.
        actionBar.hide();
        super.onDestroy();
    }

    @Override
    protected void injectDependencies(UIComponent objectGraph) {
        objectGraph.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    //SettingsView
    @Override
    public void showError(int id, Object... args) {
        // This also hides the waiting indicator, so an error ends progress started by showWaiting;
        // showErrorMessage does not hide it.
        errorBehaviour.showError(id, args);
        hideWaiting();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        errorBehaviour.showError(errorMessage);
    }

    @Override
    public void showWaiting() {
        waitingBehaviour.showProgress();
    }

    @Override
    public void hideWaiting() {
        waitingBehaviour.hideProgress();
    }

    @Override
    public void showAccount(AccountModel account) {
        boolean notification = account.getPushEnabled();
        boolean privateProfile = account.getPrivateProfile();

        // Detach listeners so restoring the state does not notify the presenter
        unbindSwitchListeners();
        notificationSwitch.setChecked(notification);
        privateProfileSwitch.setChecked(privateProfile);

        bindSwitchListeners();
        // The value is narrowed to int and stored, because the cost dialog later uses it as its
        // current value.
        cost = (int) account.getReplyCost();
        replyCost.setText(String.valueOf(cost));
    }

    @Override
    public void showProgress() {
        // The Holo light dialog theme is the default, and the Material alert theme is used on
        // Lollipop (API 21) and later.
        int theme = android.R.style.Theme_Holo_Light_Dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theme = android.R.style.Theme_Material_Light_Dialog_Alert;
        }
        // With no attached activity, no dialog is shown and the field keeps its earlier value.
        if (getActivity() == null) {
            return;
        }
        // This dialog is kept apart from the progressDialog field, so setLoading(false)
        // does not dismiss it.
        logoutProgressDialog = new ProgressDialog(getContext(), theme);
        logoutProgressDialog.setMessage(getString(R.string.logout_message));
        logoutProgressDialog.setIndeterminate(true);
        logoutProgressDialog.show();
    }

    @Override
    public void openAuth() {
        startActivity(AuthActivity.createIntent(getActivity(), false));
    }

    private void showAbout() {
        // The About screen receives the presenter's auth token.
        showFragment(AboutFragment.newInstance(presenter.getAuthToken()), AboutFragment.CLASS_NAME);
    }

    public void openSupportPage() {
        // The support URL comes from string resources and opens in whatever app handles
        // ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_support_url))));
    }

    public void openPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_privacy_policy_url))));
    }

    private void showTransactionHistory() {
        showFragment(TransactionHistoryFragment.newInstance(), TransactionHistoryFragment.CLASS_NAME);
    }

    @Override
    public void showGenericError() {
        String message = getString(R.string.subscription_generic_error);
        // The message is logged at debug level and also shown as a short toast.
        Timber.d(message);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showMessage() {
        Toast.makeText(getContext(), getString(R.string.views_freed_up), Toast.LENGTH_SHORT).show();
    }

    private void bindSwitchListeners() {
        // Each listener passes the new checked state straight to the presenter. Programmatic
        // setChecked calls fire them too unless the listeners are detached first.
        privateProfileSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setPrivateProfile(isChecked));
        notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setNotifications(isChecked));
    }

    private void unbindSwitchListeners() {
        privateProfileSwitch.setOnCheckedChangeListener(null);
        notificationSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public void enableSwitches() {
        // The listeners are restored together with the enabled state, in the reverse of
        // disableSwitches.
        bindSwitchListeners();
        privateProfileSwitch.setEnabled(true);
        notificationSwitch.setEnabled(true);
    }

    @Override
    public void disableSwitches() {
        // The listeners are detached as well as the input disabled, so changes made to these
        // switches from code report nothing.
        unbindSwitchListeners();
        privateProfileSwitch.setEnabled(false);
        notificationSwitch.setEnabled(false);
    }

    @Override
    public void showPrivateProfileLoading() {
        privateProfileSwitchLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePrivateProfileLoading() {
        // INVISIBLE, unlike GONE, keeps the indicator's space, so the row does not shift when it
        // hides.
        privateProfileSwitchLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void togglePrivateProfile() {
        // Flips the switch without notifying the presenter. Listeners are reattached afterward,
        // even if disableSwitches had removed them.
        unbindSwitchListeners();
        privateProfileSwitch.setChecked(!privateProfileSwitch.isChecked());
        bindSwitchListeners();
    }

    @Override
    public void showNotificationLoading() {
        notificationSwitchLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotificationLoading() {
        notificationSwitchLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void toggleNotification() {
        // This works the same way as togglePrivateProfile, for the notification switch.
        unbindSwitchListeners();
        notificationSwitch.setChecked(!notificationSwitch.isChecked());
        bindSwitchListeners();
    }
}
