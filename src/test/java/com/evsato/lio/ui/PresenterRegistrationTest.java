package com.evsato.lio.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.os.Looper;

import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.auth.login.LoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen hidden behind the one shown over it stops hearing results, so one result never drives
 * two screens; it hears them again once back returns to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRegistrationTest {

    @After
    public void clearAppData() {
        AppHost.clearAppData();
    }

    @Test
    public void hiddenLoginScreenStopsHearingSignInResults() {
        FragmentActivity auth = (FragmentActivity) AppHost.start(AuthActivity.createIntent(AppHost.app(), false));
        LoginFragment login = (LoginFragment) auth.getSupportFragmentManager().findFragmentByTag(LoginFragment.simpleName);
        EventBus bus = AppHost.app().getAppComponent().getEventBus();
        BasePresenter loginPresenter = ((BaseFragment) login).getPresenter();
        assertTrue(bus.isRegistered(loginPresenter));

        // Registration opens over the login screen (what its register button does).
        login.onRegisterClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bus.isRegistered(loginPresenter));

        auth.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bus.isRegistered(loginPresenter));
    }
}
