package com.evsato.lio.ui.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.repository.messaging.GetMessagesJob;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.common.CoinsAndViewsActivity;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.outbox.OutboxFragment;
import com.evsato.lio.ui.inbox.publishers.BroadcastViewPagerPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersFragment;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.userprofile.UserFragment;
import com.evsato.lio.ui.widget.video.VideoSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.Subscribe;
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
    private int accountReads;
    private CoinsAndViewsActivity activity;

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
        // ButterKnife's click listeners take one click until a post on the looper enables them
        // again; a click left by an earlier test, whose looper is gone, would leave them off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        accounts++;
        reader = "reader" + accounts;
        server.addUser(reader, reader + "@example.com", "secret", "female");
        app = ((AppApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        app.getAuthenticationRepository().authenticate(reader, "secret");
        // The store outlives a test: the account shown must be this reader's.
        waitUntil(() -> refreshedAccount() != null && reader.equals(account().getUser().getUsername()));
    }

    @Test
    public void broadcastInboxListsThePublishersFollowed() throws Exception {
        RecyclerView list = openBroadcastInbox();

        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.publisher_name);
        assertEquals("pub" + accounts, name.getText().toString());
    }

    @Test
    public void anUnreadPublisherOpensItsMessagesAndItsAvatarItsProfile() throws Exception {
        RecyclerView list = openBroadcastInbox();

        list.getChildAt(0).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(BroadcastMessagesCarouselFragment.TAG) != null);
        Fragment carousel = activity.getSupportFragmentManager().findFragmentByTag(BroadcastMessagesCarouselFragment.TAG);
        waitUntil(() -> carousel.getChildFragmentManager().getFragments().size() == 1);
        assertTrue(carousel.getChildFragmentManager().getFragments().get(0) instanceof ViewImageMessageFragment);

        activity.getSupportFragmentManager().popBackStackImmediate();
        list.getChildAt(0).findViewById(R.id.publisher_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(UserFragment.canonicalName) instanceof UserFragment);
    }

    @Test
    public void aSealedVideoPlaysBlurredInItsLockedPanel() throws Exception {
        ViewGroup locked = (ViewGroup) openDirectMessage(5, "video/mp4").findViewById(R.id.fragment_locked);

        waitUntil(() -> locked.getChildCount() > 0 && locked.getChildAt(0) instanceof VideoSurfaceView);
    }

    @Test
    public void anUploadLeftInTheOutboxIsShownFromTheInboxBanner() throws Exception {
        RecyclerView publishers = openBroadcastInbox();
        View banner = ((View) publishers.getParent().getParent()).findViewById(R.id.uploading_banner);
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken-" + reader + ".jpg");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        app.getMessagingRepository().sendMessage(AssetType.IMAGE, null, broken, "hello", 0.5f, 0, 0, Collections.<Long>emptyList());
        // The inbox asks the outbox again until the upload is in it.
        waitUntil(() -> {
            app.getMessagingRepository().requestPendingMessages();
            return banner.getVisibility() == View.VISIBLE;
        });

        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment outbox = activity.getSupportFragmentManager().findFragmentByTag(OutboxFragment.class.getName());
        RecyclerView rows = (RecyclerView) outbox.getView().findViewById(R.id.outbox_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSealedDirectMessageAsksANonMemberToSubscribe() throws Exception {
        View message = openDirectMessage(5, "image/jpeg");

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
        View message = openDirectMessage(5, "image/jpeg");
        Button unlock = (Button) message.findViewById(R.id.unlock_button);
        assertEquals(View.VISIBLE, unlock.getVisibility());

        unlock.performClick();
        waitUntil(() -> message.findViewById(R.id.fragment_unlocked).getVisibility() == View.VISIBLE);
        app.getAccountRepository().refreshAccount();
        // The 50 coins of the sign-up bonus paid the 5 the message costs.
        waitUntil(() -> account() != null && account().getBalance() == 45);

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
        View message = openDirectMessage(80, "image/jpeg");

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
        waitUntil(() -> refreshedAccount() != null && account().isPremium());
    }

    /**
     * The stored account; about once a second it is fetched again, so that the last answer saved
     * is a recent one.
     */
    private Account refreshedAccount() {
        if (++accountReads % 40 == 1) {
            app.getAccountRepository().refreshAccount();
        }
        return account();
    }

    /**
     * The stored account, or null for the moment it is being saved again.
     */
    private Account account() {
        return app.getAccountRepository().getAccount();
    }

    /**
     * Another account sends the reader a direct picture that costs the given coins; the reader
     * opens the direct inbox and the publisher's cell, and gets the message screen.
     */
    private View openDirectMessage(int cost, String mimeType) throws Exception {
        String sender = "sender" + accounts;
        server.addUser(sender, sender + "@example.com", "secret", "male");
        server.sendMessage(sender, reader, cost, mimeType, PICTURE);

        DirectMessagesActivity activity = Robolectric.buildActivity(DirectMessagesActivity.class).setup().get();
        this.activity = activity;
        Fragment publishers = activity.getSupportFragmentManager().findFragmentByTag(DirectPublishersFragment.TAG);
        final RecyclerView list = (RecyclerView) publishers.getView().findViewById(R.id.inboxRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // An unread publisher opens the carousel of its messages, which fetches them once more.
        FetchedMessages fetched = new FetchedMessages();
        app.getEventBus().register(fetched);
        list.getChildAt(0).performClick();
        waitUntil(() -> findMessageScreen(activity) != null && fetched.count > 0);
        app.getEventBus().unregister(fetched);
        return findMessageScreen(activity).getView();
    }

    /**
     * A followed account broadcasts a picture; the reader opens the broadcast inbox and gets the
     * list of its first tab with that publisher.
     */
    private RecyclerView openBroadcastInbox() throws Exception {
        String publisher = "pub" + accounts;
        server.addUser(publisher, publisher + "@example.com", "secret", "male");
        server.follow(reader, publisher);
        server.sendMessage(publisher, null, 0, "image/jpeg", PICTURE);

        activity = Robolectric.buildActivity(BroadcastMessagesActivity.class).setup().get();
        Fragment pager = activity.getSupportFragmentManager().findFragmentByTag(BroadcastViewPagerPublishersFragment.TAG);
        RecyclerView list = (RecyclerView) pager.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.inboxRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Fragment findMessageScreen(CoinsAndViewsActivity activity) {
        Fragment carousel = activity.getSupportFragmentManager().findFragmentByTag(DirectMessagesCarouselFragment.TAG);
        if (carousel == null || carousel.getView() == null) {
            return null;
        }
        for (Fragment page : carousel.getChildFragmentManager().getFragments()) {
            if (page instanceof AbstractViewMessageFragment && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    public static class FetchedMessages {
        volatile int count;

        @Subscribe
        public void onFetched(GetMessagesJob.FinishedEvent event) {
            count++;
        }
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
