package com.evsato.lio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.listeners.OnBackListener;
import com.evsato.lio.util.AppSecureManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import icepick.Icepick;

/**
 * Base of the app's activities: sets the layout and binds it, keeps the window secure, starts the
 * root detector and listens to it while shown, hosts fragments in R.id.fragment_container and lets a
 * shown OnBackListener fragment take a back press first. Subclasses inject themselves in onCreate
 * (their injector fills presenter and showErrorBehaviour); the presenter is registered while the
 * activity is started.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseActivityView {

    /**
     * Told by RootDetectorReceiver when the root detector reports this device.
     */
    public interface Callback {
        void onRootDetected();
    }

    BaseActivityPresenter presenter;

    ShowErrorBehaviour showErrorBehaviour;

    private AppSecureManager secureManager;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
            unbinder = ButterKnife.bind(this);
        }
        secureManager = new AppSecureManager(this);
        secureManager.enableSecureWindow();
        if (savedInstanceState == null) {
            onInitialized();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        secureManager.registerRootDetector(this::onRootDetected);
        if (presenter != null) {
            presenter.register();
        }
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.unregister();
        }
        secureManager.unregisterRootDetector();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * The layout set in onCreate; 0 for an activity that sets none.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Called when the activity is first set up (not after a re-creation): starts the root
     * detector, whose result reaches onRootDetected while the activity is shown.
     */
    public void onInitialized() {
        secureManager.startRootDetectorService();
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((AppApplication) getApplication()).getAppComponent();
    }

    /**
     * The root detector's report, received while the activity is started.
     */
    public void onRootDetected() {
        if (presenter != null) {
            presenter.onRootDetected();
        }
    }

    @Override
    public void openAuth() {
        startActivity(AuthActivity.createIntent(this, true));
        finish();
    }

    @Override
    public void showConnectionError(int messageResId) {
        if (showErrorBehaviour != null) {
            showErrorBehaviour.showError(messageResId);
        }
    }

    /**
     * A shown fragment that is an OnBackListener may consume the press first.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnBackListener && fragment.isVisible()
                    && ((OnBackListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the first fragment of the screen into the container; returns the fragment already
     * there under this tag after a re-creation.
     */
    protected Fragment addFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            return existing;
        }
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .commitNow();
        return fragment;
    }

    /**
     * Shows the fragment over another one, which is hidden until back returns to it.
     */
    protected void addFragmentOver(Fragment fragment, Fragment over, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .hide(over)
                .addToBackStack(tag)
                .commit();
    }

    protected void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commit();
    }
}
