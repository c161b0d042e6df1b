/*
 * Hosts the authentication screens. onCreate injects dependencies through a freshly built Dagger
 * UI component, sets the toolbar with an up button, and adds LoginFragment on first creation only.
 * createIntent starts it in a fresh task with a show-logged-out flag. Back is ignored while
 * ActivateAccountFragment is present, and activity results are passed on to LoginFragment by its
 * tag.
 */
package com.evsato.lio.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.evsato.lio.R;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.ui.BaseActivity;
import com.evsato.lio.ui.auth.login.LoginFragment;
import com.evsato.lio.ui.auth.registration.ActivateAccountFragment;

public class AuthActivity extends BaseActivity {

    /**
     * The key is prefixed with the class name so it cannot clash with extras added elsewhere.
     */
    private static final String showLoggedOutExtra = AuthActivity.class.getName() + ".extras.SHOW_LOGGED_OUT";

    AuthenticationRepository authenticationRepository;

    public static Intent createIntent(Context context, boolean showLoggedOut) {
        Intent intent = new Intent(context, AuthActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the existing task, so back cannot return to
        // screens opened before.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(showLoggedOutExtra, showLoggedOut);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a UI component from the application component and injects this activity, which
        // fills authenticationRepository and the base class's presenter and error behaviour.
        DaggerUIComponent.builder()
                .uIModule(new UIModule(findViewById(android.R.id.content), this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // After recreation the fragment manager restores LoginFragment on its own; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.authFragmentContainer, new LoginFragment(), LoginFragment.simpleName)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth;
    }

    @Override
    public void onInitialized() {
        // Do nothing
    }

    @Override
    public void onBackPressed() {
        // While the activation fragment is present, back does nothing, so that step cannot be left
        // with the back key.
        Fragment activateAccountFragment = getSupportFragmentManager().findFragmentByTag(ActivateAccountFragment.TAG);
        if (activateAccountFragment == null) {
            super.onBackPressed();
        }
    }

    // Forwards activity results to the login fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Facebook", "Facebook Auth Activity");
        // Found by the tag used in onCreate; the instanceof check also covers a missing fragment,
        // since null fails it.
        Fragment loginFragment = getSupportFragmentManager().findFragmentByTag(LoginFragment.simpleName);
        if (loginFragment instanceof LoginFragment) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
