package com.evsato.lio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.discover.DiscoverActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 1: the launcher routes by the sign-in state once the version and config are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void clearAppData() {
        AppHost.clearAppData();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void newUserIsSentToLogin() {
        AppHost.startLauncher();

        Intent next = AppHost.nextStartedActivity(10000);
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInAccountIsSentToDiscover() {
        AppHost.logIn(backend, "splashuser", "secret1");

        AppHost.startLauncher();

        Intent next = AppHost.nextStartedActivity(10000);
        assertNotNull(next);
        assertEquals(DiscoverActivity.class.getName(), next.getComponent().getClassName());
    }
}
