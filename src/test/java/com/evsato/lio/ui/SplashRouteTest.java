package com.evsato.lio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.discover.DiscoverActivity;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The launcher routes by the sign-in state once the version and config are checked; a Branch
 * link to a user goes to onboarding when nobody, or another account than the one it was sent to, is
 * signed in; otherwise Discover shows the linked user's card.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {

    /**
     * One backend for the class; users added by one test remain for the later ones, so each test
     * uses its own usernames.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @Before
    public void enableClicks() {
        // Reset before each test, because the card test clicks buttons through the static
        // debouncer.
        AppHost.enableClicks();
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
        // No one is signed in, since the app's data was wiped after the previous test.
        AppHost.startLauncher();

        // nextStartedActivity returns the intent without starting it, so only its target is
        // compared.
        Intent next = AppHost.nextStartedActivity(10000);
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInAccountIsSentToDiscover() {
        // Registers the account on the backend and signs in through the repositories before the
        // launcher reads the sign-in state.
        AppHost.logIn(backend, "splashuser", "secret1");

        AppHost.startLauncher();

        Intent next = AppHost.nextStartedActivity(10000);
        assertNotNull(next);
        assertEquals(DiscoverActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkGoesToOnboardingWhenNobodyOrAnotherAccountIsSignedIn() {
        // With nobody signed in, the username and action parameters reach the splash, which must
        // route to onboarding.
        AppHost.startLink("lio://open?username=routebob&action=view");
        assertEquals(SubscribeOnboardingActivity.class.getName(), nextActivity());
        AppPreferences preferences = AppHost.app().getAppComponent().getAppPreferences();
        // The preferences keep the deep link and its username for the later screens.
        assertTrue(preferences.isDeepLinking());
        assertEquals("routebob", preferences.getDeepLinkUsername());

        // Now routeann is signed in, but the link's user_id names routeeve, another account, so
        // onboarding is still expected.
        AppHost.logIn(backend, "routeann", "secret1");
        AppHost.startLink("lio://open?username=routebob&action=view&user_id=routeeve");
        assertEquals(SubscribeOnboardingActivity.class.getName(), nextActivity());
    }

    @Test
    public void signedInDiscoverShowsTheLinkedUsersCard() {
        // cardcarl follows cardbob, so cardbob's card should show 1 follower.
        backend.addUser("cardbob", "cardbob@example.com", "secret1", "male");
        backend.setBio("cardbob", "Bridges at night");
        backend.addUser("cardcarl", "cardcarl@example.com", "secret1", "male");
        backend.follow("cardcarl", "cardbob");
        AppHost.logIn(backend, "cardann", "secret1");

        // This link has no user_id and cardann is signed in, so the route is expected to be
        // Discover.
        AppHost.startLink("lio://open?username=cardbob&action=view");
        Intent next = AppHost.nextStartedActivity(10000);
        assertEquals(DiscoverActivity.class.getName(), next.getComponent().getClassName());
        // Discover must be hosted, not only named, for it to show the card.
        AppHost.start(next);
        Dialog card = AppHost.shownDialog(20000);
        assertNotNull(card);
        TextView action = (TextView) card.findViewById(R.id.action_btn);
        // The count loads after the dialog shows, so the test waits for "1" before it reads the
        // other fields.
        assertTrue(AppHost.waitFor(() -> text(card, R.id.followers_count).equals("1"), 20000));
        assertEquals("@cardbob", text(card, R.id.text_view_username));
        assertEquals("Bridges at night", text(card, R.id.description));
        assertEquals("Follow", action.getText().toString());

        // Following is checked both in the button text and in the backend's state for the pair.
        action.performClick();
        assertTrue(AppHost.waitFor(() -> action.getText().toString().equals("Following"), 20000));
        assertEquals("active", backend.followState("cardann", "cardbob"));

        // Closing the card must turn deep linking off again.
        card.findViewById(R.id.close_btn).performClick();
        AppPreferences preferences = AppHost.app().getAppComponent().getAppPreferences();
        assertTrue(AppHost.waitFor(() -> !preferences.isDeepLinking(), 10000));
    }

    /**
     * Returns null when nothing starts within 10 s, so assertEquals fails with a message instead
     * of a NullPointerException.
     */
    private static String nextActivity() {
        Intent next = AppHost.nextStartedActivity(10000);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Requires that the view with this id is a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
