package com.evsato.lio.ui.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.auth.AuthActivity;

import io.branch.referral.Branch;

/**
 * The launcher. It opens the Branch session for the intent that started it and hands a link's
 * user and action to the presenter, then asks the presenter to check this build's version against
 * the required one, which then loads the config and routes to login, home (Discover) or
 * onboarding, or asks for an update.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    SplashActivityPresenter presenter;

    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        DaggerUIComponent.builder()
                .uIModule(new UIModule(findViewById(android.R.id.content), this))
                .applicationComponent(((AppApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
        active = true;
        // Registered before the version job is queued, so its result cannot arrive unheard.
        presenter.register();
        presenter.syncMembership();
        Branch.getInstance().initSession((referringParams, error) -> {
            String username = error == null ? referringParams.optString("username") : null;
            // A link names the user to show and the action; "user_id" the account it was sent to.
            if (!TextUtils.isEmpty(username)) {
                presenter.savePreference(username, referringParams.optString("action"));
                presenter.setPendingUserId(referringParams.optString("user_id"));
                presenter.setRedirectPending(true);
            }
            presenter.storeRequiredVersion(getVersionCode());
        }, getIntent().getData(), this);
    }

    @Override
    protected void onDestroy() {
        active = false;
        presenter.unregister();
        super.onDestroy();
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app cannot be used until it is updated: the prompt stays until the store is opened.
     */
    @Override
    public void showVersionUpdate(int currentAppVersion) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_required_title)
                .setMessage(R.string.update_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update_required_button, (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    finish();
                })
                .show();
    }

    @Override
    public void showHome() {
        AppApplication.openDiscover(this);
        finish();
    }

    @Override
    public void showLogin() {
        startActivity(AuthActivity.createIntent(this, false));
        finish();
    }

    @Override
    public void showOnboarding() {
        AppApplication.openOnboarding(this);
        finish();
    }

    @Override
    public void showAlert(String action, String data) {
        Toast.makeText(this, TextUtils.isEmpty(data) ? action : action + "\n" + data, Toast.LENGTH_LONG).show();
    }

    /**
     * The link was closed without being followed: it is dropped, so a later start begins afresh.
     */
    @Override
    public void showRetry() {
        presenter.clearPreferences();
    }

    @Override
    public boolean isActive() {
        return active && !isFinishing();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
