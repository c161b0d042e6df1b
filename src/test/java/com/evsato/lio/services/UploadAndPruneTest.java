/*
 * Clears app data, starts UploadCoordinatorService through AppHost.runServices and fetches
 * MessagingRepository before each test; the BackendServer runs once for the class. Two tests send
 * a picture through sendMessage, then wait for the single active notification tagged UploadError
 * and check its title and text. In one, the file doesn't decode. In the other, onMessageInOutbox,
 * subscribed on the app's bus, deletes the file once PutMessageToOutboxJob finishes. The third
 * test backdates one received message's expiry in Realm and moves time on, so pruning should
 * remove only that message.
 */
package com.evsato.lio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.ioc.modules.DomainModule;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.messaging.PutMessageToOutboxJob;
import com.evsato.lio.ui.AppHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;
import com.path.android.jobqueue.JobManager;
import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The background work that the application starts: the upload service it starts turns a failed
 * upload into its error notification, and the daily alarm it sets prunes the expired messages.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadAndPruneTest {

    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
    private static BackendServer server;
    private MessagingRepository messaging;
    private File picture;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startUploadService() {
        AppHost.clearAppData();
        AppHost.runServices(UploadCoordinatorService.class);
        messaging = AppHost.app().getAppComponent().getMessagingRepository();
        picture = new File(AppHost.app().getCacheDir(), "picture.jpg");
    }

    @Test
    public void aFileThatIsNoPictureIsRefusedWithTheGenericError() throws Exception {
        // Text bytes under a .jpg name, so only decoding can reject the file.
        Files.write(picture.toPath(), "not a picture".getBytes());
        // As on a device, a file that is no picture decodes to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        // The next test passes the same "beach", and its error title names it. This test's title
        // stays generic, "your message".
        messaging.sendMessage(AssetType.IMAGE, null, picture, "beach", 0.5f, 0, 0, Collections.<Long>emptyList());

        Notification error = awaitOnlyError();
        assertEquals("Couldn't send your message", error.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AppHost.app().getString(R.string.upload_error_generic), error.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aPictureGoneBeforeProcessingEndsWithTheProcessingErrorAndNoProgress() throws Exception {
        // A real 360x640 image written with ImageIO, so the processing error can only come from
        // the file being deleted.
        ImageIO.write(new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Only this test subscribes, so the file is deleted only here; the other tests keep
        // theirs.
        AppHost.app().getAppComponent().getEventBus().register(this);

        messaging.sendMessage(AssetType.IMAGE, null, picture, "beach", 0.5f, 0, 0, Collections.<Long>emptyList());

        Notification error = awaitOnlyError();
        assertEquals("Couldn't send beach", error.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AppHost.app().getString(R.string.upload_error_process_asset), error.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theDailyAlarmDeletesAnExpiredMessageAndKeepsTheFreshOne() throws Exception {
        AppHost.logIn(server, "pruned", "secret");
        long sender = server.addUser("sender", "sender@example.com", "secret", "male");
        server.sendMessage("sender", "pruned", 0, "image/jpeg", PICTURE);
        server.sendMessage("sender", "pruned", 0, "image/jpeg", PICTURE);
        // The test polls this list's size below, so it relies on the list showing messages stored
        // after this call.
        List<Message> received = messaging.getDirectMessages(sender);
        // The app's fetches are over, so none stores the messages again after this.
        Field jobs = messaging.getClass().getDeclaredField("jobManager");
        jobs.setAccessible(true);
        assertTrue(((JobManager) jobs.get(messaging)).waitForIdle(20000));
        assertTrue(AppHost.waitFor(() -> received.size() == 2, 20000));
        // The first of the two as the list orders them becomes the expired one, the second stays
        // fresh.
        String expired = received.get(0).getId();
        String fresh = received.get(1).getId();
        // The first message's lifetime ended a minute ago, as its stored expiry says.
        Realm realm = Realm.getInstance(new DomainModule().createRealmConfiguration(AppHost.app(), new byte[64]));
        realm.beginTransaction();
        realm.where(Message.class).equalTo("id", expired).findFirst().setExpiresDate(new Date(System.currentTimeMillis() - 60000));
        realm.commitTransaction();
        realm.close();

        // AppHost.passTime moves time on by a minute, after which the test expects the alarm's
        // pruning to run.
        AppHost.passTime(60000);

        // The expired message must disappear within 20 seconds, while the fresh one is still
        // present.
        assertTrue(AppHost.waitFor(() -> messaging.getMessage(expired) == null, 20000));
        assertNotNull(messaging.getMessage(fresh));
    }

    /** The picture's file goes once it is in the outbox, before the service starts its processing. */
    @Subscribe
    public void onMessageInOutbox(PutMessageToOutboxJob.FinishedEvent event) {
        // Runs on the bus after the message is in the outbox, so processing later finds no file.
        picture.delete();
    }

    /** The one notification left once an upload error shows. */
    private static Notification awaitOnlyError() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls up to 20 seconds for any active notification tagged UploadError.
        assertTrue(AppHost.waitFor(() -> Arrays.stream(notifications.getActiveNotifications())
                .anyMatch(shown -> "UploadError".equals(shown.getTag())), 20000));
        StatusBarNotification[] shown = notifications.getActiveNotifications();
        // Exactly one active notification: a progress notification left showing beside the error
        // would fail here.
        assertEquals(1, shown.length);
        assertEquals("UploadError", shown[0].getTag());
        return shown[0].getNotification();
    }
}
