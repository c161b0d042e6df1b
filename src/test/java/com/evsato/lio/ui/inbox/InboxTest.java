package com.evsato.lio.ui.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.repository.messaging.GetMessagesJob;
import com.evsato.lio.services.ViewsUpdateService;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.FrescoMemoryShadow;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.common.CoinsAndViewsActivity;
import com.evsato.lio.ui.discover.DiscoverActivity;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListFragment;
import com.evsato.lio.ui.inbox.outbox.OutboxFragment;
import com.evsato.lio.ui.inbox.publishers.BroadcastViewPagerPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersFragment;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.userprofile.UserFragment;
import com.evsato.lio.ui.widget.video.VideoSurfaceView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        AppHost.enableClicks();
        accounts++;
        reader = "reader" + accounts;
        server.addUser(reader, reader + "@example.com", "secret", "female");
        app = AppHost.app().getAppComponent();
        app.getAuthenticationRepository().authenticate(reader, "secret");
        // The store outlives a test: the account shown must be this reader's.
        waitUntil(() -> refreshedAccount() != null && reader.equals(account().getUser().getUsername()));
    }

    @After
    public void clearAppData() {
        AppHost.clearAppData();
    }

    @Test
    public void broadcastInboxListsThePublishersFollowed() throws Exception {
        broadcast("pub" + accounts, 0);
        RecyclerView list = openBroadcastInbox(1);

        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.publisher_name);
        assertEquals("pub" + accounts, name.getText().toString());
    }

    @Test
    public void anUnreadPublisherOpensItsMessagesAndItsAvatarItsProfile() throws Exception {
        broadcast("pub" + accounts, 0);
        RecyclerView list = openBroadcastInbox(1);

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
        broadcast("pub" + accounts, 0);
        RecyclerView publishers = openBroadcastInbox(1);
        View banner = ((View) publishers.getParent().getParent()).findViewById(R.id.uploading_banner);
        File broken = new File(AppHost.app().getCacheDir(), "broken-" + reader + ".jpg");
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

    /** The direct inbox pages in more publishers, refreshes on a pull and searches them. */
    @Test
    public void theDirectInboxLoadsMoreRefreshesOnAPullAndSearches() throws Exception {
        for (int i = 1; i <= 22; i++) {
            sendDirect("writer" + i + "x" + accounts, 0);
        }
        RecyclerView list = openDirectInbox(20);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);

        // Once the refresh interval has passed, a pull at the top fetches who wrote since.
        String late = "late" + accounts;
        sendDirect(late, 0);
        list.scrollToPosition(0);
        AppHost.waitFor(() -> false, 5500);
        pull(list);
        // The screen lays out the list it was last given; the refresh then stores what it fetched
        // and the list is scrolled before the screen is told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(2000);
        list.scrollBy(0, 100000);

        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_search, 0);
        EditText query = (EditText) activity.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        waitUntil(query::hasFocus);
        query.setText(late);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && late.equals(((TextView) list.getChildAt(0).findViewById(R.id.publisher_name)).getText().toString()));
        query.setText("nobody");
        TextView empty = (TextView) activity.findViewById(R.id.empty_text);
        waitUntil(() -> activity.getString(R.string.search_empty_no_message_found).equals(empty.getText().toString()));
    }

    /**
     * A publisher whose messages were opened lists them; the menu marks them read and
     * unread, which the direct tab counts.
     */
    @Test
    public void aReadPublishersMessagesAreMarkedReadAndUnread() throws Exception {
        becomeMember();
        String sender = sendDirect("sender" + accounts, 0);
        server.sendMessage(sender, reader, 0, "image/jpeg", PICTURE);
        RecyclerView publishers = openDirectInbox(1);
        // With both messages unlocked in the carousel, the read publisher opens its list.
        publishers.getChildAt(0).performClick();
        waitUntil(() -> messageScreens(DirectMessagesCarouselFragment.TAG).size() == 2);
        for (Fragment page : messageScreens(DirectMessagesCarouselFragment.TAG)) {
            page.getView().findViewById(R.id.unlock_button).performClick();
            waitUntil(() -> page.getView().findViewById(R.id.fragment_unlocked).getVisibility() == View.VISIBLE);
        }
        activity.getSupportFragmentManager().popBackStackImmediate();

        FetchedMessages fetched = new FetchedMessages();
        app.getEventBus().register(fetched);
        publishers.getChildAt(0).performClick();
        waitUntil(() -> fetched.count > 0);
        app.getEventBus().unregister(fetched);
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag(DirectMessagesListFragment.fragmentTag);
        assertEquals(2, ((RecyclerView) list.getView().findViewById(R.id.messages_list)).getAdapter().getItemCount());
        String direct = activity.getString(R.string.tab_direct_inbox);
        String unread = activity.getString(R.string.tab_unread_count, direct, 1);
        assertEquals(unread, tabText(Navigator.SECTION_DIRECT_INBOX));

        pressMenuItem(R.string.inbox_mark_read);
        assertEquals(direct, tabText(Navigator.SECTION_DIRECT_INBOX));
        pressMenuItem(R.string.inbox_mark_unread);
        assertEquals(unread, tabText(Navigator.SECTION_DIRECT_INBOX));
    }

    /**
     * Broadcasts marked read stay read: marking fetches nothing that would take the marks back.
     */
    @Test
    public void aReadPublishersBroadcastsAreMarkedRead() throws Exception {
        becomeMember();
        broadcast("pub" + accounts, 0);
        RecyclerView publishers = openBroadcastInbox(1);
        // Seen in the carousel, the read publisher opens its list.
        View seen = openBroadcast(publishers, "pub" + accounts);
        waitUntil(() -> seen.findViewById(R.id.fragment_unlocked).getVisibility() == View.VISIBLE);
        activity.getSupportFragmentManager().popBackStackImmediate();

        FetchedMessages fetched = new FetchedMessages();
        app.getEventBus().register(fetched);
        publishers.getChildAt(0).performClick();
        waitUntil(() -> fetched.count > 0);
        String broadcasts = activity.getString(R.string.tab_broadcast_inbox);
        assertEquals(activity.getString(R.string.tab_unread_count, broadcasts, 1), tabText(Navigator.SECTION_BROADCAST_INBOX));

        pressMenuItem(R.string.inbox_mark_read);
        assertFalse(AppHost.waitFor(() -> fetched.count > 1, 3000));
        app.getEventBus().unregister(fetched);
        assertEquals(broadcasts, tabText(Navigator.SECTION_BROADCAST_INBOX));
    }

    /**
     * A member opening a sealed broadcast pays for it; one dearer than the balance sends
     * the member to the coin shop.
     */
    @Test
    public void aMemberOpeningASealedBroadcastPaysForIt() throws Exception {
        becomeMember();
        broadcast("cheap" + accounts, 6);
        broadcast("dear" + accounts, 80);
        RecyclerView list = openBroadcastInbox(2);

        View cheap = openBroadcast(list, "cheap" + accounts);
        // The 50 coins of the sign-up bonus paid the 6 the message costs.
        waitUntil(() -> server.account(reader).get("balance").getAsLong() == 44 && cheap.findViewById(R.id.fragment_unlocked).getVisibility() == View.VISIBLE);

        activity.getSupportFragmentManager().popBackStackImmediate();
        openBroadcast(list, "dear" + accounts);
        assertEquals(BillingActivity.class.getName(), AppHost.nextStartedActivity(10000).getComponent().getClassName());
        assertEquals(44, server.account(reader).get("balance").getAsLong());
    }

    /**
     * A non-member looks at a followed publisher's broadcast for a while and leaves; the
     * alarm set for the view starts the service that sends it, and the backend records it.
     */
    @Test
    @Config(shadows = FrescoMemoryShadow.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBroadcastLookedAtIsCountedWhenTheAlarmFires() throws Exception {
        String publisher = "pub" + accounts;
        server.addUser(publisher, publisher + "@example.com", "secret", "male");
        server.follow(reader, publisher);
        ByteArrayOutputStream black = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", black);
        server.sendMessage(publisher, null, 0, "image/png", black.toByteArray());
        View image = openBroadcast(openBroadcastInbox(1), publisher).findViewById(R.id.messageImageView);
        waitUntil(() -> {
            Bitmap screen = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new Canvas(screen));
            return screen.getPixel(image.getWidth() / 2, image.getHeight() / 2) == Color.BLACK;
        });
        AppHost.passTime(5000);
        activity.onBackPressed();
        assertEquals(0, server.latestMessage(reader).get("viewed").getAsLong());

        AppHost.runServices(ViewsUpdateService.class);
        AppHost.passTime(20000);
        waitUntil(() -> server.latestMessage(reader).get("viewed").getAsLong() > 0);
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

        RecyclerView list = openDirectInbox(1);

        // An unread publisher opens the carousel of its messages, which fetches them once more.
        FetchedMessages fetched = new FetchedMessages();
        app.getEventBus().register(fetched);
        list.getChildAt(0).performClick();
        waitUntil(() -> messageScreens(DirectMessagesCarouselFragment.TAG).size() > 0 && fetched.count > 0);
        app.getEventBus().unregister(fetched);
        return messageScreens(DirectMessagesCarouselFragment.TAG).get(0).getView();
    }

    /**
     * A new account sends the reader a direct picture of the given price; returns its name.
     */
    private String sendDirect(String sender, int cost) {
        server.addUser(sender, sender + "@example.com", "secret", "male");
        server.sendMessage(sender, reader, cost, "image/jpeg", PICTURE);
        return sender;
    }

    /**
     * A new account that the reader follows broadcasts a picture of the given price.
     */
    private void broadcast(String publisher, int cost) {
        server.addUser(publisher, publisher + "@example.com", "secret", "male");
        server.follow(reader, publisher);
        server.sendMessage(publisher, null, cost, "image/jpeg", PICTURE);
    }

    /**
     * The reader opens the broadcast inbox from the tab bar and gets the list of its first tab
     * once it shows count publishers.
     */
    private RecyclerView openBroadcastInbox(int count) {
        openSection(Navigator.SECTION_BROADCAST_INBOX);
        Fragment pager = activity.getSupportFragmentManager().findFragmentByTag(BroadcastViewPagerPublishersFragment.TAG);
        RecyclerView list = (RecyclerView) pager.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.inboxRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * The reader opens the direct inbox from the tab bar and gets its list once it shows count
     * publishers.
     */
    private RecyclerView openDirectInbox(int count) {
        openSection(Navigator.SECTION_DIRECT_INBOX);
        Fragment publishers = activity.getSupportFragmentManager().findFragmentByTag(DirectPublishersFragment.TAG);
        RecyclerView list = (RecyclerView) publishers.getView().findViewById(R.id.inboxRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /**
     * Discover's tab bar starts the section's activity, which the host starts.
     */
    private void openSection(int section) {
        activity = (CoinsAndViewsActivity) AppHost.openSection(section);
    }

    /**
     * Opens the broadcast publisher's cell and returns its message screen.
     */
    private View openBroadcast(RecyclerView list, String publisher) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.publisher_name);
            if (publisher.equals(name.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        waitUntil(() -> messageScreens(BroadcastMessagesCarouselFragment.TAG).size() == 1);
        return messageScreens(BroadcastMessagesCarouselFragment.TAG).get(0).getView();
    }

    /**
     * The message screens that the carousel shown under the tag holds.
     */
    private List<Fragment> messageScreens(String tag) {
        List<Fragment> screens = new ArrayList<>();
        Fragment carousel = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (carousel != null && carousel.getView() != null) {
            for (Fragment page : carousel.getChildFragmentManager().getFragments()) {
                if (page instanceof AbstractViewMessageFragment && page.getView() != null) {
                    screens.add(page);
                }
            }
        }
        return screens;
    }

    /**
     * A finger drags the list's refresh layout down from its top and lets go; the end of the
     * spinner's animation, which the screen's frames would play, starts the refresh.
     */
    private static void pull(RecyclerView list) throws Exception {
        ViewGroup layout = (ViewGroup) list.getParent();
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 640; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, 640, 0));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(layout.getChildAt(0) == list ? layout.getChildAt(1) : layout.getChildAt(0));
    }

    /**
     * Presses the entry of the screen's options menu with that title.
     */
    private void pressMenuItem(int titleResId) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (activity.getString(titleResId).equals(String.valueOf(item.getTitle()))) {
                menu.performIdentifierAction(item.getItemId(), 0);
            }
        }
    }

    /**
     * The section's tab title on a Discover screen started now.
     */
    private static String tabText(int section) {
        Activity discover = AppHost.start(new Intent(AppHost.app(), DiscoverActivity.class));
        TabLayout tabs = (TabLayout) discover.findViewById(R.id.tab_tabs);
        return tabs.getTabAt(section).getText().toString();
    }

    public static class FetchedMessages {
        volatile int count;

        @Subscribe
        public void onFetched(GetMessagesJob.FinishedEvent event) {
            count++;
        }
    }

    private static void waitUntil(BooleanSupplier condition) {
        assertTrue(AppHost.waitFor(condition, 20000));
    }
}
