/*
 * Tests coin and membership purchases, with the app's billing service bound to an
 * InAppBillingServiceStandIn set up by each test. Before each test the store gets four SKUs and
 * bindService is routed to it. A new user is then created on the shared BackendServer and signed
 * in after local data is cleared, and its account is loaded. The test instance then registers on
 * the app's event bus to collect AddPurchaseJob.FinishedEvent. Each test builds an activity, acts
 * on it, and checks the result code, the collected purchase events and the account held by
 * AccountRepository.
 */
package com.evsato.lio.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.android.vending.billing.InAppBillingServiceStandIn;
import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.purchases.AddPurchaseJob;
import com.evsato.lio.services.BalancesUpdateListener;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsFragment;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.common.CoinsMenuView;
import com.evsato.lio.ui.common.SubscribeMenuView;
import com.evsato.lio.ui.inbox.DirectMessagesActivity;
import com.evsato.lio.ui.subscribe.AboutSubscriptionsActivity;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Coins and membership against the backend stand-in, with Google Play's billing
 * service played by its stand-in, which answers unpaid: nothing a screen does here buys anything.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private static BackendServer server;

    private AppApplication app;
    private InAppBillingServiceStandIn playStore;
    private AccountRepository accountRepository;
    /**
     * Filled by onPurchaseSent and read on the test thread, so a thread-safe list is used; it is
     * empty as long as no purchase was sent to the server.
     */
    private final List<AddPurchaseJob.FinishedEvent> purchasesSent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBackend() throws IOException {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void logIn() {
        app = (AppApplication) RuntimeEnvironment.getApplication();
        playStore = new InAppBillingServiceStandIn(app);
        // There are three in-app coin packs and one subscription; the coins screen is expected to
        // list exactly the three packs.
        playStore.addSku("coins_100", IabHelper.ITEM_TYPE_INAPP, "0.99", "USD", null);
        playStore.addSku("coins_550", IabHelper.ITEM_TYPE_INAPP, "4.99", "USD", null);
        playStore.addSku("coins_1200", IabHelper.ITEM_TYPE_INAPP, "9.99", "USD", null);
        playStore.addSku("membership_monthly", IabHelper.ITEM_TYPE_SUBS, "7.99", "USD", null);
        // Maps the store's bind intent, with its action and package, to this instance so the app's
        // bind lands on playStore.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingServiceStandIn.BIND_ACTION).setPackage(InAppBillingServiceStandIn.PACKAGE),
                new ComponentName(InAppBillingServiceStandIn.PACKAGE, "InAppBillingService"), playStore);

        // The nanoTime remainder gives a suffix of up to six digits, for example buyer123456, so
        // each test gets a new user on the shared server.
        String username = "buyer" + System.nanoTime() % 1000000;
        server.addUser(username, username + "@example.com", "secret123", "female");
        // The stored data outlives the test's application: start without the last test's account.
        app.getAppComponent().getAuthenticationRepository().clearLocalData();
        app.getAppComponent().getAuthenticationRepository().authenticate(username, "secret123");
        // Sign-in finishes on a background job, so the test polls isAuthenticated instead of
        // relying on authenticate's return.
        waitUntil(() -> app.getAppComponent().getAuthenticationRepository().isAuthenticated());
        accountRepository = app.getAppComponent().getAccountRepository();
        accountRepository.refreshAccount();
        // Waits for this username in particular, so an account left from an earlier test cannot
        // satisfy the wait.
        waitUntil(() -> accountRepository.getAccount() != null
                && username.equals(accountRepository.getAccount().getUsername()));
        // Registered after sign-in and unregistered after the test, so only this test's purchase
        // events are recorded.
        app.getAppComponent().getEventBus().register(this);
    }

    @After
    public void stopListening() {
        app.getAppComponent().getEventBus().unregister(this);
    }

    @Subscribe
    public void onPurchaseSent(AddPurchaseJob.FinishedEvent event) {
        purchasesSent.add(event);
    }

    /** The coin packs are listed; buying one ends unpaid, and nothing reaches the server. */
    @Test
    public void buyingCoinsEndsUnpaid() {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
        ConsumableProductsFragment fragment = (ConsumableProductsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.products_list);
        // Waits until the three packs are listed and the fragment reports it can be left.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && fragment.canLeave());
        long balance = accountRepository.getAccount().getBalance();

        // Measuring and laying out the list here creates its child rows, so getChildAt(0) has a
        // row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        idle();

        // After the unpaid answer the fragment can be left again, no purchase event was posted and
        // the balance is unchanged.
        assertTrue(fragment.canLeave());
        assertTrue(purchasesSent.isEmpty());
        assertEquals(balance, accountRepository.getAccount().getBalance());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back ends the coins screen with RESULT_OK even though nothing was bought.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The plan is offered; subscribing ends unpaid and the account stays without membership. */
    @Test
    public void subscribingEndsUnpaidWithoutMembership() {
        Account account = accountRepository.getAccount();
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class,
                SubscribeActivity.newIntent(app, account.getUser().getId(), account.getUsername())).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();

        offer.findViewById(R.id.btn_subscribe).performClick();
        idle();
        // idleFor moves the looper clock two seconds ahead, so tasks posted with delays up to that
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(offer.isShowing());
        assertTrue(activity.isFinishing());
        // With the purchase unpaid, the subscribe screen finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(purchasesSent.isEmpty());
        assertFalse(accountRepository.getAccount().isPremium());
    }

    /** A store payment the server does not verify grants no membership; a retry is offered. */
    @Test
    public void aPaymentTheServerRefusesGrantsNoMembership() {
        // With approval on, the checkout yields a paid purchase that the app then sends to the
        // server.
        playStore.setPaymentApproved(true);
        Account account = accountRepository.getAccount();
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class,
                SubscribeActivity.newIntent(app, account.getUser().getId(), account.getUsername())).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_subscribe).performClick();

        // The store's checkout returns the paid purchase its buy intent carries.
        ShadowActivity.IntentSenderRequest checkout = shadowOf(activity).getLastIntentSenderRequest();
        // FLAG_NO_CREATE only finds a PendingIntent that already exists for the action plus
        // ".RESULT"; getSavedIntent gives the intent it wraps.
        Intent paid = shadowOf(PendingIntent.getActivity(app, 0,
                new Intent(InAppBillingServiceStandIn.BIND_ACTION + ".RESULT"), PendingIntent.FLAG_NO_CREATE)).getSavedIntent();
        // Replays the checkout with its own request code, so the activity treats the intent as the
        // purchase result.
        shadowOf(activity).callOnActivityResult(checkout.requestCode, Activity.RESULT_OK, paid);
        // Exactly one send is expected; the idle afterwards runs the main-thread handling of its
        // outcome.
        waitUntil(() -> purchasesSent.size() == 1);
        idle();

        // The server refused the purchase: the event is unsuccessful, the account stays without
        // membership, and the screen stays open with its dialog showing.
        assertFalse(purchasesSent.get(0).getSuccessful());
        assertFalse(accountRepository.getAccount().isPremium());
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Onboarding shows the plan's price and opens the about screen and its links. */
    @Test
    public void onboardingShowsThePriceAndTheAboutScreen() {
        SubscribeOnboardingActivity onboarding = Robolectric.buildActivity(SubscribeOnboardingActivity.class,
                new Intent(app, SubscribeOnboardingActivity.class).putExtra("extra_id", 0L)).setup().get();
        // The subscription button turns enabled only once the plan has loaded.
        waitUntil(() -> onboarding.findViewById(R.id.subscription).isEnabled());

        onboarding.findViewById(R.id.about_subscription).performClick();
        Intent about = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(AboutSubscriptionsActivity.class.getName(), about.getComponent().getClassName());
        // The recorded intent is used to build the about screen the way the onboarding started it.
        AboutSubscriptionsActivity aboutScreen = Robolectric.buildActivity(AboutSubscriptionsActivity.class, about).setup().get();
        aboutScreen.findViewById(R.id.about_terms_and_conditions).performClick();
        // The link's Uri must be the url_terms_conditions string, parsed.
        assertEquals(Uri.parse(app.getString(R.string.url_terms_conditions)),
                shadowOf(aboutScreen).getNextStartedActivity().getData());
    }

    /** The inbox's toolbar shows the balance as it changes, and opens the subscribe screen. */
    @Test
    public void toolbarEntriesFollowTheAccount() {
        DirectMessagesActivity inbox = Robolectric.buildActivity(DirectMessagesActivity.class).setup().get();
        idle();
        CoinsMenuView coins = null;
        SubscribeMenuView subscribe = null;
        Menu menu = shadowOf(inbox).getOptionsMenu();
        // Scans the action views of all options menu items; if either entry is missing, its
        // variable stays null and the reads below throw.
        for (int i = 0; i < menu.size(); i++) {
            View entry = menu.getItem(i).getActionView();
            if (entry instanceof CoinsMenuView) coins = (CoinsMenuView) entry;
            if (entry instanceof SubscribeMenuView) subscribe = (SubscribeMenuView) entry;
        }
        Account account = accountRepository.getAccount();
        // The expected text is coins_menu_text filled with the account's balance and views count.
        assertEquals(app.getString(R.string.coins_menu_text, account.getBalance(), account.getViewsCount()),
                coins.getText().toString());
        assertEquals(app.getString(R.string.subscribe), subscribe.getText().toString());

        // What the realtime listener does on a balance message.
        accountRepository.setPricing(120, 0, 0, 120);
        // Posting the balance event makes the toolbar re-read the account, and idle delivers it on
        // the main thread.
        app.getAppComponent().getEventBus().post(new BalancesUpdateListener.BalanceUpdateEvent());
        idle();
        assertEquals(app.getString(R.string.coins_menu_text, 120L, account.getViewsCount()),
                coins.getText().toString());

        subscribe.performClick();
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the app's jobs work on their own threads. */
    private static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        // The condition is checked first, so a condition that is already true returns without
        // running the looper.
        while (!condition.getAsBoolean()) {
            // Once past 15 seconds of wall-clock time, the assertion fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
