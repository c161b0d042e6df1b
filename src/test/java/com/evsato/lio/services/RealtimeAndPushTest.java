/*
 * Starts one BackendServer for the class and clears app data after each test. Each test logs in,
 * starts only the service it exercises through AppHost.runServices, then polls with
 * AppHost.waitFor for the effect. The ShadowFirebaseInstanceId listed in @Config replaces
 * FirebaseInstanceId.getToken with a static field, which only the token test sets. push sends the
 * broadcast that Firebase's receiver expects, and assertShown reads a notification's title and the
 * activity its content intent opens.
 */
package com.evsato.lio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.common.CoinsMenuView;
import com.evsato.lio.ui.inbox.BroadcastMessagesActivity;
import com.evsato.lio.ui.inbox.DirectMessagesActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

import backend.BackendServer;

/**
 * The background services as the app and Firebase start them: a balance change on the
 * backend reaching the toolbar's coins over PubNub; the push messages that Firebase hands
 * AppMessagingService becoming their notifications, and a device token, once issued, reaching the
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealtimeAndPushTest.ShadowFirebaseInstanceId.class)
public class RealtimeAndPushTest {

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
    public void aBalanceChangeOnTheBackendReachesTheToolbarCoins() {
        AppHost.logIn(backend, "coinuser", "secret1");
        backend.addUser("coinsender", "coinsender@example.com", "secret1", "male");
        // A 20-coin message from a second user; its id is kept so the backend can unlock it later.
        long message = backend.sendMessage("coinsender", "coinuser", 20, "image/jpeg", new byte[]{1, 2, 3});
        AppHost.runServices(PubNubSubscriberService.class);
        AppHost.startLauncher();
        Activity discover = AppHost.start(AppHost.nextStartedActivity(15000));
        Account account = AppHost.app().getAppComponent().getAccountRepository().getAccount();
        long userId = account.getUser().getId();
        // Balance and views as the account had them before the change; both expected toolbar texts
        // are built from them.
        long balance = account.getBalance();
        long views = account.getViewsCount();
        // The balance change below is only made once the service is subscribed to this user's
        // private channel on the backend.
        assertTrue(AppHost.waitFor(() -> backend.isSubscribed("users_" + userId + "_private"), 15000));

        ((TabLayout) discover.findViewById(R.id.tab_tabs)).getTabAt(Navigator.SECTION_DIRECT_INBOX).select();
        TextView coins = coinsOf(AppHost.start(AppHost.nextStartedActivity(5000)));
        // First check: the coins text shows the unchanged balance and view count.
        assertEquals(discover.getString(R.string.coins_menu_text, balance, views), coins.getText().toString());
        // The sign-up bonus pays for unlocking the 20-coin message on another device.
        backend.unlock("coinuser", message);
        String changed = discover.getString(R.string.coins_menu_text, balance - 20, views);
        // Then it must change to balance minus 20, with the views unchanged, within 15 seconds.
        assertTrue(AppHost.waitFor(() -> changed.equals(coins.getText().toString()), 15000));
    }

    @Test
    public void eachPushKindShowsItsNotificationAndAnUnknownOneNone() {
        AppHost.logIn(backend, "pushuser", "secret1");
        AppHost.runServices(AppMessagingService.class);
        // Handled in the order they arrive, so the unknown kind is done before the last one shows.
        push("new_gift", "eve", "sent you a gift");
        push("new_message", "anna", "sent you a photo");
        push("new_reply", "bella", "replied to you");
        push("message_viewed", "carl", "viewed your photo");
        push("new_subscriber", "dora", "follows you");

        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
        // Waiting for the last push's notification (tag NewFollow, id 4) means the earlier ones
        // were handled too.
        assertTrue(AppHost.waitFor(() -> notifications.getNotification("NewFollow", 4) != null, 20000));
        // Four, not five: new_gift must produce no notification.
        assertEquals(4, notifications.size());
        // Each title is the push's title. new_message and new_subscriber open
        // BroadcastMessagesActivity; new_reply and message_viewed open DirectMessagesActivity.
        assertShown(notifications.getNotification("NewMessage", 0), "anna", BroadcastMessagesActivity.class);
        assertShown(notifications.getNotification("NewReply", 1), "bella", DirectMessagesActivity.class);
        assertShown(notifications.getNotification("NewView", 2), "carl", DirectMessagesActivity.class);
        assertShown(notifications.getNotification("NewFollow", 4), "dora", BroadcastMessagesActivity.class);
    }

    @Test
    public void anIssuedDeviceTokenIsSentToTheBackend() {
        AppHost.logIn(backend, "tokenuser", "secret1");
        // No token on the backend yet, so a token found later can only come from the service.
        assertNull(backend.getPushToken("tokenuser"));
        AppHost.runServices(AppDeviceTokenListenerService.class);

        // Firebase issues a token and tells the app's token service.
        ShadowFirebaseInstanceId.token = "device-token-1";
        // The intent carries Firebase's instance-id event action and names the app's service
        // explicitly.
        AppHost.app().startService(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)
                .setClass(AppHost.app(), AppDeviceTokenListenerService.class));

        // Polls until the backend holds exactly the token the shadow returns.
        assertTrue(AppHost.waitFor(() -> "device-token-1".equals(backend.getPushToken("tokenuser")), 15000));
    }

    private static TextView coinsOf(Activity inbox) {
        // The options menu comes from Robolectric's shadow; the coins item is found by the type of
        // its action view.
        Menu menu = shadowOf(inbox).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getActionView() instanceof CoinsMenuView) {
                // CoinsMenuView is cast to TextView here, so its text can be compared.
                return (TextView) menu.getItem(i).getActionView();
            }
        }
        throw new AssertionError("no coins in the toolbar");
    }

    /**
     * What Play services does with a high-priority FCM data message: the broadcast to the app's
     * Firebase receiver, which hands it to the messaging service.
     */
    private static void push(String tag, String title, String body) {
        // Extras "from", "tag", "title" and "body" are set as a data message carries them; the
        // package restricts delivery to this app.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(AppHost.app().getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "1001")
                .putExtra("tag", tag)
                .putExtra("title", title)
                .putExtra("body", body);
        AppHost.app().sendBroadcast(message);
    }

    private static void assertShown(Notification notification, String title, Class<?> opens) {
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent's saved intent, read through its shadow, names the activity that
        // tapping the notification opens.
        assertEquals(opens.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Play services' part: the instance-id token, none until one is issued.
     */
    @Implements(FirebaseInstanceId.class)
    public static class ShadowFirebaseInstanceId {
        /**
         * Written on the test thread and read wherever getToken is called, hence volatile; null
         * until a test sets it.
         */
        static volatile String token;

        @Implementation
        protected String getToken() {
            return token;
        }
    }
}
