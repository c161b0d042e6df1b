/*
 * Drives the signed-in user's own profile screen, opened through the tab bar, and checks both the
 * screen and the account record on the BackendServer. Before each test a fresh owner is logged in,
 * along with four other users: three fans who follow the owner and one idol, and the owner follows
 * the first fan and the idol. Tests click views, wait on conditions through AppHost, and read
 * server state through backend.account and its _embedded object. The instance helpers all read the
 * profile field, so each test assigns it from openProfile before using them.
 */
package com.evsato.lio.ui.accountprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.accountprofile.following.FollowingListFragment;
import com.evsato.lio.ui.accountprofile.welcomevideo.WelcomeVideoPreviewFragment;
import com.evsato.lio.ui.userprofile.UserFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The own profile, opened from the tab bar, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    private static BackendServer backend;
    /**
     * Static because each test runs on a new instance: it keeps counting across the class, so the
     * first test uses owner1 and fana1, the next owner2 and fana2, and names never collide on the
     * shared server.
     */
    private static int accounts;
    private String owner;
    private AccountProfileActivity profile;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void signInWithFollowers() throws Exception {
        // The pre-increment raises accounts before the name is built, so numbering starts at 1.
        owner = "owner" + ++accounts;
        AppHost.enableClicks();
        AppHost.logIn(backend, owner, "secret1");
        // Three followers; the owner follows the first of them and one other user.
        for (String fan : new String[]{"fana" + accounts, "fanb" + accounts, "fanc" + accounts, "idol" + accounts}) {
            backend.addUser(fan, fan + "@example.com", "secret1", "male");
            // The idol is created but does not follow the owner, so the owner has three followers
            // and the idol shows up only in the following list.
            if (!fan.startsWith("idol")) backend.follow(fan, owner);
        }
        backend.follow(owner, "fana" + accounts);
        backend.follow(owner, "idol" + accounts);
    }

    @After
    public void clearAppData() {
        AppHost.clearAppData();
    }

    /** Opens the own profile as the user does: Discover, then the tab bar's profile tab. */
    private static AccountProfileActivity openProfile() {
        return (AccountProfileActivity) AppHost.openSection(Navigator.SECTION_PROFILE);
    }

    private boolean shows(int id, String text) {
        // This is an exact match on the whole text, so a label with any extra prefix or suffix
        // gives false.
        return text.equals(((TextView) profile.findViewById(id)).getText().toString());
    }

    /** The profile shows the followers, following, coins, diamonds, today's views and membership. */
    @Test
    public void profileShowsTheAccountsFigures() throws Exception {
        // The 12 sent here is the figure the diamonds text must show once the first fan has
        // unlocked and viewed the message.
        long snap = backend.sendMessage(owner, null, 12, "image/jpeg", new byte[]{1, 2, 3});
        String fan = "fana" + accounts;
        backend.unlock(fan, snap);
        backend.view(fan, snap);
        profile = openProfile();

        // The coins, fans, following and subscribe labels are read right after this wait without
        // waiting of their own; only the views count gets its own wait.
        assertTrue(AppHost.waitFor(() -> shows(R.id.earningDiamondText, "12"), 20000));
        assertTrue(shows(R.id.earningCoinText, "50"));
        // The fans button must show the following plural for quantity 3, matching the three fans.
        assertTrue(shows(R.id.fans_button, profile.getResources().getQuantityString(R.plurals.following, 3, 3)));
        // The following label is the following string plus " 2": the first fan and the idol.
        assertTrue(shows(R.id.following_button, profile.getString(R.string.following) + " 2"));
        assertTrue(AppHost.waitFor(() -> shows(R.id.viewsText, "1"), 20000));
        assertTrue(shows(R.id.subscribeButton, profile.getString(R.string.lio_code_subscribe)));
    }

    /** The bio typed on the edit screen is saved and shown on the profile. */
    @Test
    public void bioIsEditedFromTheProfile() throws Exception {
        profile = openProfile();
        profile.findViewById(R.id.user_bio).performClick();
        // shownFragment waits until the edit fragment is visible before its views are used.
        View edit = shownFragment(AccountEditBioFragment.CANONICAL_NAME);
        ((EditText) edit.findViewById(R.id.descriptionEdit)).setText("Films and long walks");
        edit.findViewById(R.id.doneButton).performClick();

        // Both must hold at once: the profile shows the new bio and the edit fragment is gone from
        // the fragment manager.
        assertTrue(AppHost.waitFor(() -> shows(R.id.user_bio, "Films and long walks")
                && profile.getSupportFragmentManager().findFragmentByTag(AccountEditBioFragment.CANONICAL_NAME) == null, 20000));
        // Reading the server's stored bio shows the text was sent, not only shown on screen.
        assertEquals("Films and long walks", backend.account(owner).get("bio").getAsString());
    }

    /** A profile picture from the camera and a background picture from a file are uploaded. */
    @Test
    public void profilePhotoFromTheCameraAndBackgroundFromAFile() throws Exception {
        profile = openProfile();
        // The same id for target and source clicks the dialog's first option twice; per this
        // test's flow that is the profile picture, then the camera.
        chooseInPhotoMenu(R.id.menu_first_option, R.id.menu_first_option);
        AppHost.capture(profile, false, 10000);
        assertTrue(AppHost.waitFor(() -> embeddedHas("profileAsset") && showsPicture(R.id.profileImage), 20000));
        // The background must still be empty after the profile upload, so an upload into the wrong
        // slot fails here.
        assertFalse(embeddedHas("backgroundAsset") || showsPicture(R.id.backgroundImage));

        chooseInPhotoMenu(R.id.menu_second_option, R.id.menu_second_option);
        // The file source starts a picker; its intent is kept only to return a result to it.
        Intent picker = AppHost.nextStartedActivity(10000);
        File picture = new File(profile.getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Answers the picker with RESULT_OK and the written file's Uri as data.
        AppHost.returnResult(profile, picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(AppHost.waitFor(() -> embeddedHas("backgroundAsset") && showsPicture(R.id.backgroundImage), 20000));
    }

    private boolean showsPicture(int id) {
        // A picture counts as shown once the drawee view has a non-null controller.
        return ((SimpleDraweeView) profile.findViewById(id)).getController() != null;
    }

    private void chooseInPhotoMenu(int target, int source) {
        // Both ids are clicked in the same dialog, so the source id must be present after the
        // target click.
        profile.findViewById(R.id.profileImage).performClick();
        Dialog menu = AppHost.shownDialog(10000);
        menu.findViewById(target).performClick();
        menu.findViewById(source).performClick();
    }

    /**
     * A welcome video is recorded, sent from its preview, previewed again and removed;
     * cancelling the removal keeps it.
     */
    @Test
    public void welcomeVideoIsRecordedPreviewedAndRemoved() throws Exception {
        profile = openProfile();
        profile.findViewById(R.id.welcomeVideoImage).performClick();
        AppHost.capture(profile, true, 10000);
        // The send button in the preview of the new recording uploads it as the welcome video.
        shownFragment(WelcomeVideoPreviewFragment.canonicalName).findViewById(R.id.send_button).performClick();
        assertTrue(AppHost.waitFor(() -> embeddedHas("welcomeVideoAsset")
                && shows(R.id.welcomeVideoTitle, profile.getString(R.string.lio_video_title)), 20000));

        profile.findViewById(R.id.welcomeVideoImage).performClick();
        AppHost.shownDialog(10000).findViewById(R.id.first_button).performClick();
        // The sent video plays without a send button.
        assertEquals(View.GONE, shownFragment(WelcomeVideoPreviewFragment.canonicalName).findViewById(R.id.send_button).getVisibility());
        // Back closes the replayed preview before the removal menu is opened.
        profile.onBackPressed();

        // The negative answer must leave the asset on the server; only the positive answer removes
        // it and switches the title to the no-video text.
        removeWelcomeVideo(Dialog.BUTTON_NEGATIVE);
        assertTrue(embeddedHas("welcomeVideoAsset"));
        removeWelcomeVideo(Dialog.BUTTON_POSITIVE);
        assertTrue(AppHost.waitFor(() -> !embeddedHas("welcomeVideoAsset")
                && shows(R.id.welcomeVideoTitle, profile.getString(R.string.lio_video_no_video_preview_title)), 20000));
    }

    private void removeWelcomeVideo(int answer) {
        profile.findViewById(R.id.welcomeVideoImage).performClick();
        AppHost.shownDialog(10000).findViewById(R.id.third_button).performClick();
        ((AlertDialog) AppHost.shownDialog(10000)).getButton(answer).performClick();
    }

    /** The followers and the following lists show their users, and a row opens its profile. */
    @Test
    public void followersAndFollowingAreListedAndOpenAProfile() throws Exception {
        profile = openProfile();
        // Names are joined in row order, so this also fixes the order: followers come back as
        // fana, fanb, fanc.
        assertEquals("fana" + accounts + ",fanb" + accounts + ",fanc" + accounts, listedUsers(R.id.fans_button));
        // Back leaves the followers list before the following list is opened from the profile.
        profile.onBackPressed();
        assertEquals("fana" + accounts + ",idol" + accounts, listedUsers(R.id.following_button));

        ((RecyclerView) shownFragment(FollowingListFragment.TAG).findViewById(R.id.following_recycler_view)).getChildAt(1).performClick();
        TextView name = (TextView) shownFragment(UserFragment.canonicalName).findViewById(R.id.user_profile_name);
        assertTrue(AppHost.waitFor(() -> ("idol" + accounts).equals(name.getText().toString()), 20000));
    }

    private String listedUsers(int button) {
        profile.findViewById(button).performClick();
        RecyclerView list = (RecyclerView) shownFragment(FollowingListFragment.TAG).findViewById(R.id.following_recycler_view);
        StringBuilder names = new StringBuilder();
        // Waits for at least two rows, enough for both lists here; the result is ignored, so on
        // timeout the rows present are read and the caller's comparison shows the difference.
        AppHost.waitFor(() -> list.getChildCount() > 1, 20000);
        for (int row = 0; row < list.getChildCount(); row++) {
            // The comma goes before every name but the first, giving for example
            // "fana1,fanb1,fanc1".
            names.append(row > 0 ? "," : "").append(((TextView) list.getChildAt(row).findViewById(R.id.recommendation_card_username)).getText());
        }
        return names.toString();
    }

    /** Sharing offers the share message with the account's username. */
    @Test
    public void profileIsShared() {
        profile = openProfile();
        // Waiting for the username first makes sure the share text is built from the loaded owner
        // name.
        assertTrue(AppHost.waitFor(() -> shows(R.id.username, owner), 20000));
        profile.findViewById(R.id.shareButton).performClick();

        Intent chooser = AppHost.nextStartedActivity(10000);
        // The started intent is a chooser; the ACTION_SEND intent it offers sits in its
        // EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(profile.getString(R.string.share_message, owner), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private View shownFragment(String tag) {
        return shownFragment(profile, tag);
    }

    /** The view of the fragment the screen shows under this tag, once it is shown. */
    private static View shownFragment(FragmentActivity screen, String tag) {
        // The wait's result is ignored; if the fragment never shows within the limit, the lookup
        // below returns null and getView throws, which fails the test there.
        AppHost.waitFor(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.isVisible();
        }, 10000);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private boolean embeddedHas(String key) {
        // Each key under _embedded of the server's account JSON marks a media asset the account
        // has.
        return backend.account(owner).getAsJsonObject("_embedded").has(key);
    }
}
