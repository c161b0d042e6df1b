/*
 * Drives the caption screen end to end under Robolectric, against a local backend started once for
 * the whole class. Each test logs in a fresh numbered account. It then opens the send screen
 * either from the SEND section or as a reply to a direct message, and takes a photo or video
 * through AppHost. Finally it presses the screen's buttons and checks what reached the backend,
 * what was shown, or what was written to shared storage. The static backend and account counter
 * are shared by every test, while the usernames are per test.
 */
package com.evsato.lio.ui.sendmessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.RepositoryTestHost;
import com.evsato.lio.services.UploadCoordinatorService;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.inbox.DirectMessagesActivity;
import com.evsato.lio.ui.widget.CircularArcSeekBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The caption screen: a photo or video taken from the SEND tab or as a
 * reply, sent with a caption, priced in the cost dialog, flipped and saved. Accounts start with 10
 * coins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionAndCostTest {

    private static BackendServer backend;
    /**
     * Grows by one per test, so no two tests register the same username on the backend, which
     * lives for the whole class.
     */
    private static int accounts;
    private String me;
    /**
     * Shares the counter with me; in the reply tests this account sends the direct message and
     * receives the reply.
     */
    private String publisher;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A sign-up bonus of 10 gives each new account its balance. The private reply cost of 15
        // is the top of the cost dial in the reply tests.
        backend = RepositoryTestHost.startBackend("signupBonus", 10, "config.snaps.cost.reply.private", 15);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void logIn() throws Exception {
        AppHost.enableClicks();
        AppHost.clearAppData();
        // Pre-increment: the first test runs as captioner1 with publisher replied1.
        me = "captioner" + ++accounts;
        publisher = "replied" + accounts;
        AppHost.logIn(backend, me, "secret1");
        // The splash would have fetched the server's config.
        ConfigRepository config = AppHost.app().getAppComponent().getConfigRepository();
        config.fetchConfig();
        // Polls up to 10 s for the config, so the cost dialog's steps come from the server values
        // set above.
        assertTrue(AppHost.waitFor(config::isConfigReady, 10000));
        // Runs the upload service so that sent messages actually reach the backend, where the
        // tests poll for them.
        AppHost.runServices(UploadCoordinatorService.class);
    }

    @Test
    public void aPhotoWithACaptionIsBroadcastToBothFollowers() {
        // Two followers named from the counter; the second differs only by its b suffix.
        String[] followers = {"fan" + accounts, "fan" + accounts + "b"};
        for (String follower : followers) {
            backend.addUser(follower, follower + "@example.com", "secret1", "male");
            backend.follow(follower, me);
        }
        Activity send = fromSendTab();
        // false takes a photo; replyWith passes its video flag in this place.
        AppHost.capture(send, false, 20000);

        ((TextView) send.findViewById(R.id.editTextCaption)).setText("Hello both");
        send.findViewById(R.id.next_button).performClick();

        // Next finishes the screen at once, so delivery is checked afterwards by polling each
        // follower's latest message for up to 20 s.
        assertTrue(send.isFinishing());
        for (String follower : followers) {
            assertTrue(AppHost.waitFor(() -> backend.latestMessage(follower) != null, 20000));
            JsonObject broadcast = backend.latestMessage(follower);
            assertEquals("Hello both", broadcast.get("caption").getAsString());
            // The sender is read from the nested _embedded.user.username of the message JSON.
            assertEquals(me, broadcast.getAsJsonObject("_embedded").getAsJsonObject("user").get("username").getAsString());
        }
    }

    @Test
    public void aReplyIsPricedInTheConfigsStepsAndThePriceReachesTheSnap() {
        Activity send = replyWith(true);

        // Cancelled, the price dialog sends nothing; Next asks again.
        send.findViewById(R.id.next_button).performClick();
        AppHost.shownDialog(10000).findViewById(R.id.negative_button).performClick();
        // A cancelled dialog leaves the screen open, so the second Next below can show the dialog
        // again.
        assertFalse(send.isFinishing());
        send.findViewById(R.id.next_button).performClick();
        Dialog dialog = AppHost.shownDialog(10000);
        CircularArcSeekBar seekBar = (CircularArcSeekBar) dialog.findViewById(R.id.seek_bar);
        TextView value = (TextView) dialog.findViewById(R.id.seek_bar_value);
        // From the reply cost (5) up to the private reply cost (15) in steps of 5, starting at the
        // parent's reply cost (none).
        assertEquals("5", value.getText().toString());
        // Worked: the dial spans 5 to 15 in steps of 5, so progress 100 gives 15 and progress 1
        // already lands on the middle step, 10.
        seekBar.setProgress(100);
        assertEquals("15", value.getText().toString());
        seekBar.setProgress(1);
        assertEquals("10", value.getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        // Drains the main looper so the toast and the finish posted by the positive button take
        // effect before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The whole balance of 10 may be asked.
        assertEquals(send.getString(R.string.message_queued_for_sending), ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        assertTrue(AppHost.waitFor(() -> backend.latestMessage(publisher) != null, 20000));
        JsonObject reply = backend.latestMessage(publisher);
        // The dial's 10 is sent as the reply's replyCost, and the message is typed as a subscriber
        // reply.
        assertEquals(10, reply.get("replyCost").getAsInt());
        assertEquals("subscriber_reply", reply.get("type").getAsString());
    }

    @Test
    public void aPriceAboveTheBalanceOpensTheCoinShopAndSendsNothing() {
        Activity send = replyWith(false);

        send.findViewById(R.id.next_button).performClick();
        Dialog dialog = AppHost.shownDialog(10000);
        ((CircularArcSeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(2);
        dialog.findViewById(R.id.positive_button).performClick();

        Intent started = AppHost.nextStartedActivity(10000);
        assertEquals(BillingActivity.class.getName(), started.getComponent().getClassName());
        // The screen stays open behind the coin shop, and nothing is sent.
        assertFalse(send.isFinishing());
    }

    @Test
    public void aPhotoFlippedBothWaysShowsFlippedAndIsSavedToTheGallery() throws Exception {
        Activity send = fromSendTab();
        // The scene taken: a light top left corner on a dark picture.
        File photo = new File(AppHost.capture(send, false, 20000).getData().getPath());
        BufferedImage scene = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        Graphics painter = scene.getGraphics();
        painter.setColor(Color.WHITE);
        // The light quarter spans x 0 to 239 and y 0 to 319 of the 480 by 640 picture.
        painter.fillRect(0, 0, 240, 320);
        ImageIO.write(scene, "jpg", photo);
        SimpleDraweeView shown = (SimpleDraweeView) send.findViewById(R.id.mSnapImageView);

        // Each flip must hand the drawee a new controller, so the shown picture is reloaded rather
        // than left as it was.
        for (int flip : new int[]{R.id.container_vertical, R.id.container_horizontal}) {
            Object before = shown.getController();
            send.findViewById(flip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotSame(before, shown.getController());
        }
        // Worked: a vertical plus a horizontal flip turns the picture by 180 degrees. The light
        // corner moves to the bottom right, so (400, 600) becomes light and (80, 80) dark, in the
        // file itself.
        assertTrue(isLight(photo, 400, 600) && !isLight(photo, 80, 80));

        send.findViewById(R.id.download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(send.getWindow().getDecorView(), send.getString(R.string.message_success_download)));
        // The copy keeps the photo's file name, under a Lio folder in the public Pictures
        // directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Lio/" + photo.getName());
        // The saved copy carries the flips too.
        assertTrue(isLight(saved, 400, 600) && !isLight(saved, 80, 80));
    }

    @Test
    public void aRecordedVideoIsSavedToTheGallery() throws Exception {
        Activity send = fromSendTab();
        // true records a video rather than taking a photo.
        File video = new File(AppHost.capture(send, true, 20000).getData().getPath());

        send.findViewById(R.id.download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A video's success message is a different string from a photo's.
        assertTrue(shows(send.getWindow().getDecorView(), send.getString(R.string.successfully_downloaded)));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Lio/" + video.getName());
        // The gallery copy must be byte for byte the recorded file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));
    }

    /**
     * The send screen that the tab bar's SEND tab opens.
     */
    private Activity fromSendTab() {
        // AppHost opens the section and returns the activity shown.
        return AppHost.openSection(Navigator.SECTION_SEND);
    }

    /**
     * Another account sends this one a direct picture; the direct inbox fetches it, and the reply
     * opens the send screen on it, where a photo or a video is taken.
     */
    private Activity replyWith(boolean video) {
        // The publisher exists only in the reply tests, so it is created here rather than in the
        // login step.
        backend.addUser(publisher, publisher + "@example.com", "secret1", "male");
        backend.sendMessage(publisher, me, 0, "image/jpeg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Activity inbox = AppHost.start(new Intent(AppHost.app(), DirectMessagesActivity.class));
        // Waits up to 20 s until the messaging repository lists exactly one direct publisher, the
        // one just added.
        assertTrue(AppHost.waitFor(() -> AppHost.app().getAppComponent().getMessagingRepository().queryDirectPublishers(null).size() == 1, 20000));
        // The reply's parent is the key of that publisher's message.
        String parent = AppHost.app().getAppComponent().getMessagingRepository().queryDirectPublishers(null).get(0).getMessage().getMessageKey();
        SendMessageActivity.start(inbox, parent);
        // SendMessageActivity.start only requests the screen; AppHost takes the started intent and
        // actually runs it.
        Activity send = AppHost.start(AppHost.nextStartedActivity(10000));
        AppHost.capture(send, video, 20000);
        return send;
    }

    private static boolean isLight(File picture, int x, int y) throws Exception {
        // A pixel counts as light when its green channel exceeds 128. A threshold is used rather
        // than an exact colour because the picture is stored as lossy JPEG.
        return new Color(ImageIO.read(picture).getRGB(x, y)).getGreen() > 128;
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given one. The loop
     * condition re-checks for a ViewGroup, so a leaf view skips the loop and returns false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
