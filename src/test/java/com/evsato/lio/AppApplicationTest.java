/*
 * Checks what AppApplication.onCreate leaves behind, in one Robolectric test. The component graph
 * exists, the previous installed version is recorded, UploadCoordinatorService was started, and a
 * daily alarm aimed at PruneFilesReceiver was scheduled. Robolectric's shadows record started
 * services and alarms without running them, so the test reads those records back.
 */
package com.evsato.lio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.evsato.lio.receivers.PruneFilesReceiver;
import com.evsato.lio.services.UploadCoordinatorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The application's start as the host runs it: Robolectric creates the manifest's AppApplication
 * and calls onCreate before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void onCreateBuildsTheGraphStartsTheUploadsAndSchedulesPruning() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.getAppComponent());
        // The version upgrade step ran on this fresh install and recorded the version.
        assertEquals(842, app.getAppComponent().getAppPreferences().getPreviousInstalledVersion());

        // getNextStartedService takes the oldest recorded start off the shadow's queue, so this
        // assumes UploadCoordinatorService was the first service onCreate started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadCoordinatorService.class.getName(), started.getComponent().getClassName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm's PendingIntent is unwrapped through its shadow, so the component it would
        // fire can be compared.
        ShadowAlarmManager.ScheduledAlarm pruning = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, pruning.getIntervalMs());
        assertEquals(PruneFilesReceiver.class.getName(),
                shadowOf(pruning.operation).getSavedIntent().getComponent().getClassName());
    }
}
