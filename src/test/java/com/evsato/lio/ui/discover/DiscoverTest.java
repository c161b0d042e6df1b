/*
 * Drives the Discover screen end to end under Robolectric against one local backend that the whole
 * class shares. Each test signs in a fresh viewer, creates its own users whose names carry the
 * account counter, opens Discover through the launcher, and then works on list rows, search, the
 * nearby tab or a profile. Every asynchronous result is awaited by polling AppHost.waitFor with a
 * timeout, and clicks idle the main looper so that posted work runs before the asserts. Each
 * outcome is checked in the views and, where it matters, in the backend's follow and account
 * state.
 */
package com.evsato.lio.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.repository.RepositoryTestHost;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.discover.search.SearchFragment;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.userprofile.UserFragment;


import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Discover's lists, search and nearby users, and another user's profile,
 * opened from the launcher as a signed-in account, against a backend that allows one follow.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private static BackendServer backend;
    /**
     * Incremented once per test in logIn and appended to every name, so names stay unique in the
     * backend that persists across tests: the third test uses viewer3, plain3, star3.
     */
    private static int accounts;
    private String me;
    /**
     * Set by open(); openProfile, assertSnackbar and the menu clicks read it, so a test must open
     * Discover before calling them.
     */
    private AppCompatActivity discover;

    /**
     * A follow limit of 1 means a second follow by the same viewer is refused, which two tests
     * rely on.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Recommended users are shown from their first page only: a page holds every user made here.
        backend = RepositoryTestHost.startBackend("followLimit", 1, "pageSize", 50);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logIn() throws Exception {
        AppHost.enableClicks();
        // Clears stored state first, so the previous test's session and data cannot leak into this
        // login.
        AppHost.clearAppData();
        me = "viewer" + ++accounts;
        AppHost.logIn(backend, me, "secret");
    }

    @Test
    public void recommendedUsersAreListedMostFollowedFirst() {
        String plain = user("plain");
        String star = user("star");
        // One follower makes star the most followed user, while plain has none.
        backend.follow(user("fan"), star);

        RecyclerView list = openDiscover(0);

        // The wait succeeds only once both rows are listed: if plain is missing, its position is
        // -1 and no position of star can be below it.
        assertTrue(AppHost.waitFor(() -> position(list, star) >= 0 && position(list, star) < position(list, plain), 15000));
    }

    @Test
    public void aFollowFromTheListStopsAtTheLimitWithItsMessage() {
        String first = user("first");
        String second = user("second");
        RecyclerView list = openDiscover(0);

        press(row(list, first).findViewById(R.id.following_button));
        // The follow is a network round trip, so the subscribed badge is awaited before the
        // backend state is read.
        assertTrue(AppHost.waitFor(() -> row(list, first).findViewById(R.id.recommendation_card_subscribed).getVisibility() == View.VISIBLE, 15000));
        assertEquals("active", backend.followState(me, first));

        // This is the second follow with a limit of 1: the snackbar appears, the backend holds no
        // relation (null) and the button stays visible.
        press(row(list, second).findViewById(R.id.following_button));
        assertSnackbar(R.string.follow_limit_reached);
        assertNull(backend.followState(me, second));
        assertEquals(View.VISIBLE, row(list, second).findViewById(R.id.following_button).getVisibility());
    }

    @Test
    public void searchRefusesAShortQueryAndListsTheMatches() {
        // With accounts at 3 the users become match3a3 and match3b3, and both contain the query
        // match3.
        String query = "match" + accounts;
        String a = user(query + "a");
        String b = user(query + "b");
        discover = open();
        shadowOf(discover).clickMenuItem(R.id.action_search);
        // Idles so that the search fragment's transaction commits before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment search = discover.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);

        // The two-character query is rejected with the length message and never reaches a result
        // list.
        search(search, "ab");
        assertSnackbar(R.string.search_length_error);

        search(search, query);
        RecyclerView list = (RecyclerView) search.getView().findViewById(R.id.search_recycler_view);
        // Exactly two rows are expected, because the per-test suffix keeps other tests' users out
        // of the matches.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 15000));
        assertEquals(0, position(list, a));
        assertEquals(1, position(list, b));
    }

    @Test
    public void nearbyUsersAreListedByDistanceOnceTheLocationIsAllowed() {
        String far = user("far");
        backend.setLocation(far, 48.85, 2.35);
        String near = user("near");
        // The near user is 0.01 degrees from the device fix on each axis, and the far user is
        // about 2.66 degrees of latitude away.
        backend.setLocation(near, 51.50, -0.12);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.51);
        here.setLongitude(-0.13);
        LocationManager locations = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enables GPS and gives it a last known fix, so a lookup through that provider has a
        // position.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // The first visit asks for the location and keeps it; the next one searches around it.
        openDiscover(1);
        // Grants what the first visit requested before the second visit runs.
        AppHost.grantRequestedPermissions();
        RecyclerView list = openDiscover(1);

        assertTrue(AppHost.waitFor(() -> position(list, near) >= 0 && position(list, near) < position(list, far), 15000));
    }

    @Test
    public void nearbyOpensTheLocationSettingsWhileEveryProviderIsOff() {
        LocationManager locations = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network off, the nearby tab is expected to open the system location
        // settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        openDiscover(1);
        Intent settings = AppHost.nextStartedActivity(10000);
        assertNotNull(settings);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void aProfileFollowedAndUnfollowedThenRefusedAtTheLimit() {
        String other = user("profile");
        String followed = user("followed");
        View profile = openProfile(other);
        // The action bar title shows the profile's username.
        assertEquals(other, discover.getSupportActionBar().getTitle().toString());

        press(profile.findViewById(R.id.user_fragment_follow));
        assertTrue(AppHost.waitFor(() -> profile.findViewById(R.id.user_fragment_unfollow_button_big).getVisibility() == View.VISIBLE, 15000));
        assertEquals("active", backend.followState(me, other));
        press(profile.findViewById(R.id.user_fragment_unfollow_button_big));
        assertTrue(AppHost.waitFor(() -> profile.findViewById(R.id.user_fragment_follow).getVisibility() == View.VISIBLE, 15000));
        // After an unfollow the relation stays on record as inactive rather than disappearing.
        assertEquals("inactive", backend.followState(me, other));

        // Following through the backend uses up the one allowed follow without the UI, so the next
        // press is refused and other stays inactive.
        backend.follow(me, followed);
        press(profile.findViewById(R.id.user_fragment_follow));
        assertSnackbar(R.string.error_follow_user_limit_reached);
        assertEquals("inactive", backend.followState(me, other));
    }

    @Test
    public void aBlockTakesAConfirmation() {
        String other = user("blocked");
        View profile = openProfile(other);

        shadowOf(discover).clickMenuItem(R.id.menu_action_block);
        // button2 is the dialog's negative button and button1 its positive one.
        AppHost.shownDialog(10000).findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 'No' starts no request: the profile shows no progress.
        assertEquals(View.GONE, profile.findViewById(R.id.progress).getVisibility());
        // The block is read as other's relation to the viewer, so null means no block was made.
        assertNull(backend.followState(other, me));

        shadowOf(discover).clickMenuItem(R.id.menu_action_block);
        AppHost.shownDialog(10000).findViewById(android.R.id.button1).performClick();
        assertTrue(AppHost.waitFor(() -> discover.getString(R.string.user_fragment_block_success).equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals("blocked", backend.followState(other, me));
        // After a successful block the profile fragment is gone from the manager.
        assertNull(discover.getSupportFragmentManager().findFragmentByTag(UserFragment.canonicalName));
    }

    @Test
    public void aUserIsReportedByEmail() {
        String other = user("reported");
        openProfile(other);

        shadowOf(discover).clickMenuItem(R.id.menu_action_email);

        Intent chooser = AppHost.nextStartedActivity(10000);
        // The started intent is a chooser, and the email intent sits inside it under EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(discover.getString(R.string.user_fragment_in_app_content_subject_template, me, other),
                email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("support@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /**
     * A profile's subscribe opens the subscribe screen for that user and follows them; the
     * screen ends without a purchase, as the unpaid store makes it, and the profile still offers it.
     */
    @Test
    public void aProfilesSubscribeOpensTheSubscribeScreenForThatUser() {
        String other = user("publisher");
        View profile = openProfile(other);
        Button subscribe = (Button) profile.findViewById(R.id.user_profile_subscribe_button);

        press(subscribe);
        Intent started = AppHost.nextStartedActivity(10000);
        assertEquals(SubscribeActivity.class.getName(), started.getComponent().getClassName());
        // The user id extra must match the backend's id; a missing extra reads as 0 and fails the
        // check.
        assertEquals(backend.account(other).get("id").getAsLong(), started.getLongExtra("extra_user_id", 0));
        assertEquals(other, started.getStringExtra("extra_username"));
        assertTrue(AppHost.waitFor(() -> profile.findViewById(R.id.user_fragment_unfollow_button_big).getVisibility() == View.VISIBLE, 15000));
        assertEquals("active", backend.followState(me, other));

        // A cancelled result stands for no purchase, so the button keeps its subscribe label and
        // the viewer gains no membership.
        AppHost.returnResult(discover, started, Activity.RESULT_CANCELED, null);
        assertEquals(discover.getString(R.string.user_fragment_subscribe_label), subscribe.getText().toString());
        assertFalse(backend.account(me).get("hasActiveMembership").getAsBoolean());
    }

    private String user(String name) {
        String username = name + accounts;
        // Every user made here gets the same password and gender, and an email derived from the
        // username.
        backend.addUser(username, username + "@example.com", "secret", "male");
        return username;
    }

    /** Starts the launcher, which opens Discover for the signed-in account. */
    private AppCompatActivity open() {
        AppHost.startLauncher();
        // The launcher's next activity is awaited for up to 15 seconds; a null result fails the
        // test.
        Intent next = AppHost.nextStartedActivity(15000);
        assertNotNull(next);
        return (AppCompatActivity) AppHost.start(next);
    }

    /** Opens Discover on the tab given and returns that tab's list. */
    private RecyclerView openDiscover(int tab) {
        discover = open();
        TabLayout tabs = (TabLayout) discover.findViewById(R.id.tabLayout);
        // The tests use index 0 for recommended users and index 1 for nearby users.
        tabs.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment pager = discover.getSupportFragmentManager().findFragmentByTag(DiscoverViewPagerFragment.TAG);
        // Takes the pager's child fragment at the tab's own index, which relies on the children
        // being created in tab order by the time the looper is idle.
        return (RecyclerView) pager.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler_view);
    }

    private View openProfile(String username) {
        RecyclerView list = openDiscover(0);
        row(list, username).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View profile = discover.getSupportFragmentManager().findFragmentByTag(UserFragment.canonicalName).getView();
        TextView name = (TextView) profile.findViewById(R.id.user_profile_name);
        // The profile name loads asynchronously, so it is awaited before the view is returned.
        assertTrue(AppHost.waitFor(() -> username.equals(name.getText().toString()), 15000));
        return profile;
    }

    private static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Fragment search, String query) {
        EditText input = (EditText) search.getView().findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        input.setText(query);
        // Only the key-down Enter is dispatched, and that press is what submits the query.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the user, scrolled into view; waits for the list to hold it. */
    private static View row(RecyclerView list, String username) {
        assertTrue(AppHost.waitFor(() -> position(list, username) >= 0, 15000));
        // position() returns right after scrolling to and laying out the row it found, so the view
        // holder exists when looked up.
        return list.findViewHolderForAdapterPosition(position(list, username)).itemView;
    }

    /** The position of the user's row, scrolling through the list; -1 when it is not listed. */
    private static int position(RecyclerView list, String username) {
        // The adapter is checked on each pass; with no adapter the loop never runs and the result
        // is -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Measures and lays out at the current size so the row just scrolled to gets a view
            // holder now rather than on a later layout pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A holder is null when its row is not laid out; a match needs the username text to be
            // exactly equal.
            if (holder != null && username.equals(((TextView) holder.itemView.findViewById(R.id.recommendation_card_username)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private void assertSnackbar(int message) {
        String expected = discover.getString(message);
        assertTrue(AppHost.waitFor(() -> {
            // The snackbar view is looked up on every poll, because it appears only after the
            // asynchronous failure and is null until then.
            TextView text = (TextView) discover.findViewById(android.support.design.R.id.snackbar_text);
            return text != null && expected.equals(text.getText().toString());
        }, 15000));
    }
}
