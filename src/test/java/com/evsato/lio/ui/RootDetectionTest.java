/*
 * Signs a user in, lets the host run RootDetectorService whenever the app starts it, and opens
 * Discover while the SafetyNetClient shadow answers the attestation with a chosen verdict. A
 * rooted verdict must end the session: the next screen is AuthActivity, the user is no longer
 * authenticated, and Discover is finishing. A clean verdict must leave the session alone:
 * attestation happens, no screen starts within a second, and Discover stays open.
 */
package com.evsato.lio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.evsato.lio.services.RootDetectorService;
import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.discover.DiscoverActivity;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/**
 * The screen starts RootDetectorService, whose attestation goes through the parser and the
 * checker; a rooted verdict ends the session on that screen, a clean one leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RootDetectionTest.ShadowSafetyNetClient.class)
public class RootDetectionTest {

    /**
     * Started once for the class and stopped after the last test, so each test signs in under its
     * own username.
     */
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
    public void aRootedDeviceEndsTheSessionAndOpensSignIn() {
        // Passing false sets both ctsProfileMatch and basicIntegrity to false in the verdict.
        Activity discover = startDiscoverOn("rootuser", false);

        // This waits up to 20 s because the service runs only while nextStartedActivity idles the
        // main thread, and each pass of waitFor runs the services the app has started.
        Intent next = AppHost.nextStartedActivity(20000);
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppHost.app().getAppComponent().getAuthenticationRepository().isAuthenticated());
        assertTrue(discover.isFinishing());
    }

    @Test
    public void aCleanDeviceKeepsTheSession() {
        Activity discover = startDiscoverOn("cleanuser", true);

        // Waiting for attestation first means the null below is checked after the verdict was
        // given, not before the check ran.
        assertTrue(AppHost.waitFor(() -> ShadowSafetyNetClient.attested, 20000));
        assertNull(AppHost.nextStartedActivity(1000));
        assertTrue(AppHost.app().getAppComponent().getAuthenticationRepository().isAuthenticated());
        assertFalse(discover.isFinishing());
    }

    /**
     * The order matters. The verdict is set before Discover starts, and runServices registers the
     * service kind beforehand, so the start Discover makes is run rather than only recorded.
     */
    private static Activity startDiscoverOn(String username, boolean intact) {
        // The flag is static and outlives each test, so it is cleared here.
        ShadowSafetyNetClient.attested = false;
        // For intact true the verdict is {"ctsProfileMatch":true,"basicIntegrity":true}; for false
        // both flags are false.
        ShadowSafetyNetClient.verdict = "{\"ctsProfileMatch\":" + intact + ",\"basicIntegrity\":" + intact + "}";
        AppHost.logIn(backend, username, "secret1");
        AppHost.runServices(RootDetectorService.class);
        return AppHost.start(new Intent(AppHost.app(), DiscoverActivity.class));
    }

    /**
     * Play services' part: answers an attestation with a JWS whose payload holds the set verdict.
     */
    @Implements(SafetyNetClient.class)
    public static class ShadowSafetyNetClient {
        /**
         * It is volatile so that a write made in attest on any thread is seen by the polling
         * lambda in waitFor.
         */
        static volatile boolean attested;
        static String verdict;

        @Implementation
        protected Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
            // The JWS is three dot-joined base64url parts: header, payload holding the verdict,
            // and the encoded word signature.
            String jws = part("{\"alg\":\"RS256\"}") + "." + part(verdict) + "." + part("signature");
            attested = true;
            // Tasks.forResult gives a task that has already completed, so listeners get the
            // response without waiting.
            return Tasks.forResult(new SafetyNetApi.AttestationResponse() {
                @Override
                public String getJwsResult() {
                    return jws;
                }
            });
        }

        private static String part(String text) {
            // These flags produce base64url with no '=' padding and no line breaks, the form JWS
            // parts take.
            return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }
    }
}
