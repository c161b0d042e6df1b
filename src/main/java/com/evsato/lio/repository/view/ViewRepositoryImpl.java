/*
 * Stores each asset view through DomainStorage, then makes sure a broadcast alarm is pending about
 * 15 seconds ahead. The existence check and the scheduling both use request code 31415 with the
 * same injected Intent, so they refer to one PendingIntent. While it exists, further views add no
 * new alarm and do not push the time back.
 */
package com.evsato.lio.repository.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;

import java.util.concurrent.TimeUnit;

public class ViewRepositoryImpl implements ViewRepository {
    private static final long ALARM_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);
    private Context context;
    private final DomainStorage domainStorage;
    private SharedPreferences preferences;
    private AlarmManager alarmManager;
    private Intent intent;


    public ViewRepositoryImpl(Context context, DomainStorage domainStorage,
                              SharedPreferences preferences, AlarmManager alarmManager, Intent intent) {
        this.context = context;
        this.domainStorage = domainStorage;
        this.preferences = preferences;
        this.alarmManager = alarmManager;
        this.intent = intent;
    }

    @Override
    public void saveView(String messageId, long publisherId, long timeStarted, long timeEnded, String assetType) {
        try {
            // Scheduling happens only after a successful save. A DomainStorageException skips it
            // and is only printed.
            domainStorage.saveAssetView(messageId, publisherId, timeStarted, timeEnded, assetType);
            scheduleAlarmIfAbsent();
        } catch (DomainStorageException e) {
            e.printStackTrace();
        }
    }

    private void scheduleAlarmIfAbsent() {
        if (!isAlarmScheduled()) {
            scheduleAlarm();
        }
    }

    private boolean isAlarmScheduled() {
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this check has no
        // side effect.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 31415,
                intent,
                PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    /**
     * FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras. RTC_WAKEUP
     * measures wall-clock time and wakes the device when the alarm fires.
     */
    public void scheduleAlarm() {
        // Create a PendingIntent to be triggered when the alarm goes off
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, 31415,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_DELAY_MILLIS, pIntent);
    }
}
