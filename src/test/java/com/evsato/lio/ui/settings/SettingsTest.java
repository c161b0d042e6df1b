/*
 * Checks the settings screen of a signed-in account under Robolectric, against a backend started
 * once per class. Each test logs in a fresh numbered account and reaches settings through the
 * profile section. It presses controls with press, which clicks and then drains the main looper.
 * It then checks the backend's account record, the shown views, the started intents, dialogs or
 * toasts. openSettings stores the profile activity in a field that costDialog and several tests
 * read fragments from, so it must run before them.
 */
package com.evsato.lio.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingServiceStandIn;
import com.evsato.lio.R;
import com.evsato.lio.repository.RepositoryTestHost;
import com.evsato.lio.repository.account.PatchAccountPropertyJob;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.cost.CostDialogFragment;
import com.evsato.lio.ui.settings.about.AboutFragment;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryFragment;
import com.evsato.lio.ui.widget.CircularArcSeekBar;
import com.evsato.lio.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings a signed-in account reaches from its profile tab, against a
 * backend that pages four items at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static BackendServer backend;
    /**
     * Grows by one per test, keeping usernames unique on the backend shared by the whole class.
     */
    private static int accounts;
    private String me;
    private AppCompatActivity profile;

    @BeforeClass
    public static void startBackend() throws Exception {
        // With pages of four, the six transactions made by openSixTransactions need two pages.
        backend = RepositoryTestHost.startBackend("pageSize", 4);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logIn() {
        AppHost.enableClicks();
        AppHost.clearAppData();
        // Pre-increment: the first test signs in as settings1.
        me = "settings" + ++accounts;
        AppHost.logIn(backend, me, "secret");
    }

    @Test
    public void theSwitchesChangeTheAccountOnTheBackend() {
        View settings = openSettings();
        SwitchCompat push = (SwitchCompat) settings.findViewById(R.id.switch_notifications);
        SwitchCompat hidden = (SwitchCompat) settings.findViewById(R.id.switch_toggle_private_profile);
        // A new account starts with push notifications on and a public profile.
        assertTrue(push.isChecked());
        assertFalse(hidden.isChecked());

        press(push);
        // Polls up to 15 s until the switch is enabled again and the backend's pushNotification is
        // false. Only then does the second switch get pressed.
        assertTrue(AppHost.waitFor(() -> push.isEnabled() && !backend.account(me).get("pushNotification").getAsBoolean(), 15000));
        press(hidden);
        assertTrue(AppHost.waitFor(() -> hidden.isEnabled() && "private".equals(backend.account(me).get("visibility").getAsString()), 15000));
        // After both round trips, neither switch has gone back to its old state.
        assertFalse(push.isChecked());
        assertTrue(hidden.isChecked());
    }

    /**
     * The reply cost chosen in the cost dialog is saved, shown, and shown again with the
     * dial at it when settings reopen; cancelling the dialog changes nothing.
     */
    @Test
    public void replyCostIsSetWithTheCostDialog() {
        View settings = openSettings();

        // The first dialog is cancelled, and the reply cost stays at 0.
        costDialog().findViewById(R.id.negative_button).performClick();
        assertEquals("0", text(settings.findViewById(R.id.reply_cost)));
        Heard heard = new Heard();
        // Registered before confirming, so it catches the patch's finished event and any
        // subscriber fault raised while handling it.
        AppHost.app().getAppComponent().getEventBus().register(heard);
        View dialog = costDialog();
        ((CircularArcSeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(100);
        dialog.findViewById(R.id.positive_button).performClick();

        // The saved cost stays on the screen once the patch's result is handled, without a fault.
        assertTrue(AppHost.waitFor(() -> heard.events.contains(PatchAccountPropertyJob.FinishedEvent.class), 20000));
        // Exactly one event, the finished one, means no SubscriberExceptionEvent was posted while
        // it was handled.
        assertEquals(Collections.singletonList(PatchAccountPropertyJob.FinishedEvent.class), heard.events);
        assertEquals("500", text(settings.findViewById(R.id.reply_cost)));
        assertEquals(500, backend.account(me).get("replyCost").getAsInt());

        profile.onBackPressed();
        // Back leaves settings; the same profile activity's button opens a new settings fragment,
        // which must show the saved 500.
        press(profile.findViewById(R.id.settingsButton));
        assertEquals("500", text(profile.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).getView().findViewById(R.id.reply_cost)));
        // The reopened dial sits at progress 100, matching the saved 500.
        assertEquals(100, ((CircularArcSeekBar) costDialog().findViewById(R.id.seek_bar)).getProgress());
    }

    /** Hears the app's bus: the results of account patches, and the faults of its subscribers. */
    public static class Heard {
        /**
         * Event classes in the order the main thread delivered them.
         */
        final List<Class<?>> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPatched(PatchAccountPropertyJob.FinishedEvent event) {
            events.add(event.getClass());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFault(SubscriberExceptionEvent event) {
            events.add(event.getClass());
        }
    }

    private View costDialog() {
        // Reads the settings fragment shown now by its tag, so a reopened fragment is used rather
        // than a stale view.
        press(profile.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).getView().findViewById(R.id.cost_reply_button));
        return profile.getSupportFragmentManager().findFragmentByTag(CostDialogFragment.TAG).getView();
    }

    @Test
    public void viewHistoryShowsTodaysViews() {
        String fan = user("fan");
        // Each sent image is viewed once by the fan, so today's stats should show two images and
        // no video or audio.
        backend.view(fan, backend.sendMessage(me, fan, 0, "image/jpeg", new byte[]{1}));
        backend.view(fan, backend.sendMessage(me, fan, 0, "image/jpeg", new byte[]{2}));
        View settings = openSettings();

        press(settings.findViewById(R.id.view_history_button));

        // The stats dialog follows the progress dialog.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.stats_image) != null, 15000));
        Dialog stats = ShadowDialog.getLatestDialog();
        assertEquals(FormatUtils.formatWithSeparators(2), text(stats.findViewById(R.id.stats_image)));
        // Video views are shown as a minutes string, here formatted with 0.
        assertEquals(profile.getString(R.string.stats_min, FormatUtils.formatWithSeparators(0)), text(stats.findViewById(R.id.stats_video)));
        assertEquals(FormatUtils.formatWithSeparators(0), text(stats.findViewById(R.id.stats_audio)));
        press(stats.findViewById(R.id.btn_confirm));
        assertFalse(stats.isShowing());
        // The history button is clickable again once the stats dialog is confirmed.
        assertTrue(settings.findViewById(R.id.view_history_button).isClickable());
    }

    @Test
    public void logOutEndsTheSessionAndOpensSignIn() {
        // The session's first token is kept so the log-out can be shown to have removed it on the
        // backend.
        String token = backend.accessTokens(me).get(0);
        View settings = openSettings();

        press(settings.findViewById(R.id.log_out_button));
        // button1 is the dialog's positive button.
        AppHost.shownDialog(10000).findViewById(android.R.id.button1).performClick();

        Intent next = AppHost.nextStartedActivity(15000);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(backend.accessTokens(me).contains(token));
    }

    @Test
    public void deletingTheAccountTakesAConfirmation() {
        View settings = openSettings();

        press(settings.findViewById(R.id.delete_account_button));
        // button2 is the negative answer.
        AppHost.shownDialog(10000).findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 'No' starts no request: the screen shows no progress.
        assertEquals(View.GONE, settings.findViewById(R.id.progress).getVisibility());
        assertNotNull(backend.account(me));

        press(settings.findViewById(R.id.delete_account_button));
        AppHost.shownDialog(10000).findViewById(android.R.id.button1).performClick();
        Intent next = AppHost.nextStartedActivity(15000);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // Opened by the deletion's success, not by a session that ended on the way (a log-out).
        assertEquals(AuthActivity.createIntent(AppHost.app(), false).getExtras().toString(), next.getExtras().toString());
        assertNull(backend.account(me));
        // The local session is gone as well as the backend account.
        assertFalse(AppHost.app().getAppComponent().getAuthenticationRepository().isAuthenticated());
    }

    @Test
    public void restoringWithoutAPaidSubscriptionSaysItCouldNotBeChecked() {
        // The Play Store's billing service is its stand-in, which holds no purchase.
        InAppBillingServiceStandIn playStore = new InAppBillingServiceStandIn(AppHost.app());
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingServiceStandIn.BIND_ACTION).setPackage(InAppBillingServiceStandIn.PACKAGE),
                new ComponentName(InAppBillingServiceStandIn.PACKAGE, "InAppBillingService"), playStore);
        View settings = openSettings();

        press(settings.findViewById(R.id.activate_subscription_button));

        String expected = profile.getString(R.string.subscription_generic_error);
        // The error is a toast, so this polls the latest toast for up to 15 s.
        assertTrue(AppHost.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The backend's membership flag stays false.
        assertFalse(backend.account(me).get("hasActiveMembership").getAsBoolean());
    }

    @Test
    public void aboutShowsTheVersionAndOnALongPressTheTokenPrefix() {
        String token = backend.accessTokens(me).get(0);
        press(openSettings().findViewById(R.id.about_button));
        View about = profile.getSupportFragmentManager().findFragmentByTag(AboutFragment.CLASS_NAME).getView();

        // The version is formatted into the about_version_format string; here it is 1.0.
        assertEquals(profile.getString(R.string.about_version_format, "1.0"), text(about.findViewById(R.id.about_version)));
        about.findViewById(R.id.about_logo).performLongClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_client_id).getVisibility());
        // A long press on the logo reveals the first five characters of the access token.
        assertEquals(token.substring(0, 5), text(about.findViewById(R.id.about_client_id)));
    }

    @Test
    public void transactionsArePagedWhileScrolling() {
        RecyclerView list = openSixTransactions();
        // The first row shows a 100 credit pack; the first page holds four rows.
        assertEquals("100", text(list.getChildAt(0).findViewById(R.id.transaction_credits)));

        list.scrollBy(0, 1000);
        // The scroll loads the second page: 4 plus 2 rows gives 6.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 6, 15000));
        list.scrollBy(0, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last row, after the second scroll, is the sign-up bonus.
        assertEquals("Welcome bonus", text(last.findViewById(R.id.transaction_description)));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() {
        RecyclerView list = openSixTransactions();
        // Only the request for the second page fails.
        backend.failNextRequest("/me/transactions");

        list.scrollBy(0, 1000);
        // The loader sits beside the list in its parent, not inside it.
        View loading = ((View) list.getParent()).findViewById(R.id.bottom_progress_bar);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The failed page hides the loader, and the next scroll asks for it again.
        assertTrue(AppHost.waitFor(() -> loading.getVisibility() == View.GONE, 15000));
        // Scrolling up and back down is what asks for the failed page again.
        list.scrollBy(0, -1000);
        list.scrollBy(0, 1000);
        // The retried page brings the count to 6.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 6, 15000));
    }

    /**
     * Five bought coin packs join the sign-up bonus: six transactions, two pages. Opens the
     * history once it shows the first.
     */
    private RecyclerView openSixTransactions() {
        // Purchases must be allowed on the backend for the packs to be credited.
        backend.setPurchasesAllowed(true);
        for (int i = 0; i < 5; i++) {
            // Each purchase gets its own token, me followed by the index, so the five are not
            // duplicates.
            AppHost.app().getAppComponent().getPurchasesRepository().addPurchase("coins_100",
                    "{\"productId\":\"coins_100\",\"purchaseToken\":\"" + me + i + "\"}", "signature", 0L, false);
        }
        // Waits for 500 credits on the backend, so all five purchases are recorded before the
        // history opens.
        assertTrue(AppHost.waitFor(() -> backend.account(me).get("credits").getAsLong() == 500, 15000));
        press(openSettings().findViewById(R.id.transaction_history_button));
        RecyclerView list = (RecyclerView) profile.getSupportFragmentManager()
                .findFragmentByTag(TransactionHistoryFragment.CLASS_NAME).getView().findViewById(R.id.transaction_recycler_view);
        // Returns once the first page of four is shown, before any scrolling.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 4, 15000));
        return list;
    }

    @Test
    public void supportAndPrivacyPolicyOpenTheirPages() {
        View settings = openSettings();

        press(settings.findViewById(R.id.settings_support_link));
        // Each press is followed at once by reading its started intent, so the two intents are not
        // mixed up.
        Intent support = AppHost.nextStartedActivity(10000);
        press(settings.findViewById(R.id.privacy_policy_button));
        Intent privacy = AppHost.nextStartedActivity(10000);

        assertEquals(Intent.ACTION_VIEW, support.getAction());
        // Each page opens as a VIEW intent on a URL taken from the app's strings.
        assertEquals(Uri.parse(profile.getString(R.string.settings_support_url)), support.getData());
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(profile.getString(R.string.settings_privacy_policy_url)), privacy.getData());
    }

    private String user(String name) {
        // Suffixed with the counter, like me, to stay unique on the shared backend.
        String username = name + accounts;
        backend.addUser(username, username + "@example.com", "secret", "male");
        return username;
    }

    /** Discover, its PROFILE tab, then the profile's settings button; waits for the account shown. */
    private View openSettings() {
        // Sets the profile field that costDialog and several tests read later.
        profile = (AppCompatActivity) AppHost.openSection(Navigator.SECTION_PROFILE);
        press(profile.findViewById(R.id.settingsButton));
        return profile.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).getView();
    }

    private static void press(View view) {
        // Drains the main looper after the click, so the work the click posted has run before the
        // caller checks.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        // The view is cast to TextView, so only text views may be passed in.
        return ((TextView) view).getText().toString();
    }
}
