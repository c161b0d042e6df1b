/*
 * Signs in a user with no one to recommend, launches the app, hosts the screen the launcher routes
 * to, waits for the search button to show, clicks it and waits for the search fragment to become
 * visible. The backend is started once for the class, and the app's stored data is wiped after
 * each test.
 */
package com.evsato.lio.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.ui.discover.search.SearchFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * With nobody to recommend, Discover offers search, whose button opens
 * the search screen. The backend holds no other user, so it is this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverNoRecommendationsTest {

    /**
     * Shared by every test in the class, so users added to it stay until the class ends.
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
    public void emptyDiscoverOpensSearch() {
        // The click debouncer is static, so it is reset here before performClick is relied on.
        AppHost.enableClicks();
        AppHost.logIn(backend, "aloneann", "secret1");
        AppHost.startLauncher();
        // The launcher only sends an intent; hosting it here needs AppHost.start on that intent.
        Activity discover = AppHost.start(AppHost.nextStartedActivity(10000));
        View search = discover.findViewById(R.id.invoke_search);
        // isShown holds only once the view and all its ancestors are visible.
        assertTrue(AppHost.waitFor(search::isShown, 20000));

        search.performClick();
        // The fragment is found by its tag and must be both added and visible.
        assertTrue(AppHost.waitFor(() -> {
            Fragment shown = ((FragmentActivity) discover).getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
            return shown != null && shown.isVisible();
        }, 10000));
    }
}
