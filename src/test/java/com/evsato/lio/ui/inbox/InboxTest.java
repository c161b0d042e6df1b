package com.evsato.lio.ui.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.publishers.BroadcastViewPagerPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersFragment;

import java.util.concurrent.Callable;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The inbox screens against the backend stand-in: a signed-in account opens its inboxes the way
 * the tab bar opens them, and the screens fetch, list and open what other accounts sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
    private static BackendServer server;
    private static int accounts;
    private ApplicationComponent app;
    private String reader;
    private DirectMessagesActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the application starts, so that the app reads the stand-in's address.
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        accounts++;
        reader = "reader" + accounts;
        server.addUser(reader, reader + "@example.com", "secret", "female");
        app = ((AppApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        app.getAuthenticationRepository().authenticate(reader, "secret");
        waitUntil(() -> app.getAuthenticationRepository().isAuthenticated());
        app.getAccountRepository().refreshAccount();
        waitUntil(() -> app.getAccountRepository().getAccount() != null);
    }

    @Test
    public void broadcastInboxListsThePublishersFollowed() throws Exception {
        String publisher = "pub" + accounts;
        server.addUser(publisher, publisher + "@example.com", "secret", "male");
        server.follow(reader, publisher);
        server.sendMessage(publisher, null, 0, "image/jpeg", PICTURE);

        BroadcastMessagesActivity activity = Robolectric.buildActivity(BroadcastMessagesActivity.class).setup().get();
        Fragment pager = activity.getSupportFragmentManager().findFragmentByTag(
                BroadcastViewPagerPublishersFragment.TAG);
        final View allPage = pager.getChildFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = (RecyclerView) allPage.findViewById(R.id.inboxRecyclerView);

        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.publisher_name);
        assertEquals(publisher, name.getText().toString());
    }

    @Test
    public void aSealedDirectMessageAsksANonMemberToSubscribe() throws Exception {
        View message = openDirectMessage(5);

        assertEquals(View.VISIBLE, message.findViewById(R.id.subscribe_button).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.unlock_button).getVisibility());
        assertEquals(View.VISIBLE, message.findViewById(R.id.fragment_locked).getVisibility());

        message.findViewById(R.id.subscribe_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aMemberUnlocksASealedMessageWithItsCoins() throws Exception {
        becomeMember();
        View message = openDirectMessage(5);
        Button unlock = (Button) message.findViewById(R.id.unlock_button);
        assertEquals(View.VISIBLE, unlock.getVisibility());

        unlock.performClick();
        waitUntil(() -> message.findViewById(R.id.fragment_unlocked).getVisibility() == View.VISIBLE);
        app.getAccountRepository().refreshAccount();
        // The 50 coins of the sign-up bonus paid the 5 the message costs.
        waitUntil(() -> app.getAccountRepository().getAccount().getBalance() == 45);

        // An unlocked message can be answered; this one costs nothing to answer.
        View reply = message.findViewById(R.id.reply_free_button);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aMessageDearerThanTheBalanceOpensTheCoinShop() throws Exception {
        becomeMember();
        View message = openDirectMessage(80);

        message.findViewById(R.id.unlock_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(View.VISIBLE, message.findViewById(R.id.fragment_locked).getVisibility());
    }

    /**
     * Buys the membership through the app's purchase call, which the stand-in verifies because the
     * test allows it.
     */
    private void becomeMember() throws Exception {
        server.setPurchasesAllowed(true);
        app.getPurchasesRepository().addPurchase("membership_monthly",
                "{\"productId\":\"membership_monthly\",\"purchaseToken\":\"token-" + reader + "\"}", "signature", 0L, true);
        waitUntil(() -> app.getAccountRepository().getAccount().isPremium());
    }

    /**
     * Another account sends the reader a direct picture that costs the given coins; the reader
     * opens the direct inbox and the publisher's cell, and gets the message screen.
     */
    private View openDirectMessage(int cost) throws Exception {
        String sender = "sender" + accounts;
        server.addUser(sender, sender + "@example.com", "secret", "male");
        server.sendMessage(sender, reader, cost, "image/jpeg", PICTURE);

        activity = Robolectric.buildActivity(DirectMessagesActivity.class).setup().get();
        Fragment publishers = activity.getSupportFragmentManager().findFragmentByTag(DirectPublishersFragment.TAG);
        final RecyclerView list = (RecyclerView) publishers.getView().findViewById(R.id.inboxRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // An unread publisher opens the carousel of its messages.
        list.getChildAt(0).performClick();
        waitUntil(() -> findMessageScreen(activity) != null);
        return findMessageScreen(activity).getView();
    }

    private static Fragment findMessageScreen(DirectMessagesActivity activity) {
        Fragment carousel = activity.getSupportFragmentManager().findFragmentByTag(DirectMessagesCarouselFragment.TAG);
        if (carousel == null || carousel.getView() == null) {
            return null;
        }
        for (Fragment page : carousel.getChildFragmentManager().getFragments()) {
            if (page instanceof ViewImageMessageFragment && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.call());
    }
}
