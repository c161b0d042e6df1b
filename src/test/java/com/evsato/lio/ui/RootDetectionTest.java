package com.evsato.lio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evsato.lio.services.RootDetectorService;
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
 * Job 51: a screen starts the root detector, and its detection ends the session on that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RootDetectionTest {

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
    public void detectionEndsTheSessionAndOpensSignIn() {
        AppHost.logIn(backend, "rootuser", "secret1");
        Activity discover = AppHost.start(new Intent(AppHost.app(), DiscoverActivity.class));
        assertTrue(startedService(RootDetectorService.class));

        // What RootDetectorService sends when the check reports this device.
        LocalBroadcastManager.getInstance(discover).sendBroadcast(new Intent("com.evsato.lio.services.ROOTDETECTION"));

        Intent next = AppHost.nextStartedActivity(5000);
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppHost.app().getAppComponent().getAuthenticationRepository().isAuthenticated());
        assertTrue(discover.isFinishing());
    }

    private static boolean startedService(Class<?> service) {
        for (Intent started; (started = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
            if (service.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
