/*
 * Logs a new account into the app before each test, against a BackendServer started once for the
 * whole class. Each test then has a second backend user send that account a picture message and
 * waits until fetchPublishers has stored it. After that it drives MessagingRepository.
 * updateStatus should lead to a DownloadAssetJob whose cached file holds the sent bytes, and
 * unlockSnap of an 80-coin message should be refused for lack of funds. Bus events are collected
 * by RepositoryTestHost, and each await removes the event it matched.
 */
package com.evsato.lio.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.repository.messaging.DownloadAssetJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.messaging.UnlockSnapJob;
import com.evsato.lio.ui.AppHost;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Receiving, downloading and unlocking messages through MessagingRepository and its jobs,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
    private static BackendServer server;
    /**
     * Static and pre-incremented, so the first test logs in as "msg1", the next as "msg2", and so
     * on. The server outlives single tests, so names must not repeat within the class.
     */
    private static int accounts;
    private String me;
    private RepositoryTestHost events;
    private MessagingRepository messaging;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        // Clearing first keeps the session and stored messages of the previous test from showing
        // up in this one.
        AppHost.clearAppData();
        me = "msg" + ++accounts;
        AppHost.logIn(server, me, "secret");
        messaging = AppHost.app().getAppComponent().getMessagingRepository();
        // Listening starts only after logIn, so the awaits below can only match events that this
        // test's own calls cause.
        events = RepositoryTestHost.listen();
    }

    @Test
    public void aFetchedMessagesAssetIsDownloadedAndItsFileRecorded() throws Exception {
        Message message = receive(0);

        // The awaited FinishedEvent comes from DownloadAssetJob, which this status update is
        // expected to start.
        messaging.updateStatus(message.getId(), message.getId(), 2);

        assertTrue(events.await(DownloadAssetJob.FinishedEvent.class).getSuccessful());
        // await has already idled the main looper, so the asset's cached path that the job stored
        // is readable here.
        File cached = new File(messaging.getMessage(message.getId()).getAsset().getCachedPath());
        // The downloaded file must match, byte for byte, the bytes the sender gave the server.
        assertArrayEquals(PICTURE, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void anUnlockDearerThanTheBalanceIsRefused() {
        // The sign-up bonus is 50 coins.
        Message message = receive(80);

        messaging.unlockSnap(message.getId());

        // The failure arrives as the job's FinishedEvent with a reason, not as an exception from
        // unlockSnap.
        UnlockSnapJob.FinishedEvent refused = events.await(UnlockSnapJob.FinishedEvent.class);
        assertFalse(refused.getSuccessful());
        assertEquals(UnlockSnapJob.FinishedEvent.UnlockFailureReason.DOES_NOT_HAVE_FUNDS, refused.getFailureReason());
        // Its locked preview is still shown.
        assertFalse(messaging.getMessage(message.getId()).isHidden());
    }

    /**
     * Another account sends this one a direct picture; the direct publishers are fetched with their
     * latest messages, and the stored message is returned.
     */
    private Message receive(int cost) {
        // The sender reuses the account counter, e.g. "sender1" for "msg1", so each test adds a
        // new backend user.
        String sender = "sender" + accounts;
        long senderId = server.addUser(sender, sender + "@example.com", "secret", "male");
        // cost is the unlock price of the message; 0 in the download test, 80 in the refused one.
        server.sendMessage(sender, me, cost, "image/jpeg", PICTURE);

        messaging.fetchPublishers(MessageRecipientType.direct, true);

        // A one-element array, because the lambda below cannot assign a local variable.
        Message[] stored = new Message[1];
        // Polls for up to 20000 ms. If a matching publisher appears twice, the last one seen wins.
        assertTrue(AppHost.waitFor(() -> {
            for (PublishersMessagesMetadata publisher : messaging.queryDirectPublishers(null)) {
                // A publisher entry without a message doesn't count, so waiting goes on until the
                // message itself is stored.
                if (publisher.getUser().getId() == senderId && publisher.getMessage() != null) {
                    stored[0] = publisher.getMessage();
                }
            }
            return stored[0] != null;
        }, 20000));
        return stored[0];
    }
}
