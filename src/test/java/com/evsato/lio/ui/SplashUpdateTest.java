/*
 * Checks that the launcher stops at the update prompt when the backend demands a newer Android
 * version than the app's own. Before the class runs, the setup copies stubs/backend/backend.json
 * into a temp file with the required android version rewritten to 1000. It points the
 * lio.backend.settings property at that file only while BackendServer.start runs. The single test
 * then launches the app and expects the update dialog, no further activity and a splash screen
 * that is not finishing.
 */
package com.evsato.lio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evsato.lio.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * A required version above the app's own stops the start at the update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashUpdateTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackendRequiringANewerVersion() throws Exception {
        File settings = File.createTempFile("backend", ".json");
        settings.deleteOnExit();
        // The pattern matches the first "version": {"android": N} object, allowing any whitespace
        // after each colon, and puts 1000 in place of N; if the file has no such object,
        // replaceFirst returns the text unchanged.
        String json = new String(Files.readAllBytes(new File("stubs/backend/backend.json").toPath()), StandardCharsets.UTF_8)
                .replaceFirst("\"version\":\\s*\\{\"android\":\\s*\\d+\\}", "\"version\": {\"android\": 1000}");
        Files.write(settings.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("lio.backend.settings", settings.getPath());
        try {
            backend = BackendServer.start();
        } finally {
            // Cleared in finally, so the property does not stay set in the JVM once start returns
            // or throws.
            System.clearProperty("lio.backend.settings");
        }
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
    public void outdatedAppAsksForAnUpdate() {
        Activity splash = AppHost.startLauncher();

        // The dialog's message view is read by the platform id android.R.id.message and compared
        // with the update_required_message string.
        Dialog prompt = AppHost.shownDialog(10000);
        assertNotNull(prompt);
        assertEquals(splash.getString(R.string.update_required_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // No screen follows the prompt.
        assertNull(AppHost.nextStartedActivity(1000));
        // The splash stays open behind the prompt instead of finishing.
        assertFalse(splash.isFinishing());
    }
}
