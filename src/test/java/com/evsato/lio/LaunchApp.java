package com.evsato.lio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.evsato.lio.ui.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import backend.BackendServer;

/**
 * Starts the app as its host does: the backend stand-in, the manifest's content providers (through
 * AppHost.app), then the manifest's launcher activity, then each activity the app starts in turn,
 * saving a PNG of every screen reached (and of a dialog shown over it) under target/screens/ (the
 * build directory's screens/). Run with:
 * mvn -B test -Dtest=LaunchApp
 * <p>
 * -Dlio.launch.account=username:password first registers that account on the backend and signs in
 * with it, as a returning user would have; -Dlio.backend.settings=file gives the backend other
 * settings (for example a higher required version); -Dlio.launch.link=link opens the app from that
 * Branch link instead of the launcher intent, the user it names registered on the backend first
 * (BranchSessionShadow gives Branch's answer for it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    private static final int MAX_SCREENS = 10;

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launch() throws IOException {
        File screens = new File(buildDirectory(), "screens");
        screens.mkdirs();
        String account = System.getProperty("lio.launch.account");
        if (account != null) {
            String[] login = account.split(":", 2);
            AppHost.logIn(backend, login[0], login[1]);
        }
        String link = System.getProperty("lio.launch.link");
        String linkedUser = link == null ? null : Uri.parse(link).getQueryParameter("username");
        if (linkedUser != null) {
            backend.addUser(linkedUser, linkedUser + "@example.com", "secret1", "female");
        }
        Activity activity = link == null ? AppHost.startLauncher() : AppHost.startLink(link);
        for (int screen = 1; activity != null && screen <= MAX_SCREENS; screen++) {
            // Lets the screen's own start-up work finish before it is drawn.
            AppHost.waitFor(() -> false, 2000);
            String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
            save(activity.getWindow().getDecorView(), new File(screens, name + ".png"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(screens, name + "-dialog.png"));
            }
            System.out.println("Screen " + screen + ": " + activity.getClass().getName());
            Intent next = AppHost.nextStartedActivity(10000);
            activity = next == null ? null : AppHost.start(next);
        }
    }

    /**
     * The build directory, where the resource APK that Robolectric's test config names lies.
     */
    private static File buildDirectory() throws IOException {
        Properties config = new Properties();
        try (InputStream in = LaunchApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }

    private static void save(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
