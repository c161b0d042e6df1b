/*
 * Shows, updates and removes an upload progress-bar notification keyed by the "UploadProgress" tag
 * and the caller's number. Calling showUploadProgress again with the same number redraws the one
 * entry, and cancelUploadProgress needs that same number to remove it.
 */
package com.evsato.lio.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.evsato.lio.R;

public class UploadProgressNotification {
    public static void showUploadProgress(Context context, @Nullable String fileName, int number, long progress, long total, boolean indeterminate) {
        Resources res = context.getResources();
        String title;
        if (fileName != null && !fileName.isEmpty()) {
            title = res.getString(R.string.notification_upload_progress, fileName);
        } else {
            title = res.getString(R.string.notification_upload_progress_no_filename);
        }

        // progress and total are cast to int for the bar, so 50 of 200 fills a quarter; with
        // indeterminate true the bar animates instead. No defaults are set and setOnlyAlertOnce
        // holds, so updates stay silent, and setWhen stamps each update with the current time.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(title)
                .setProgress((int) total, (int) progress, indeterminate)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis())
                .setNumber(number)
                .setTicker(fileName)
                .build();

        postNotification(context, number, notification);
    }

    private static void postNotification(Context context, int number, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify("UploadProgress", number, notification);
    }

    /**
     * Removes only the progress entry; success and error notifications with the same number use
     * other tags and stay.
     */
    public static void cancelUploadProgress(Context context, int number) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel("UploadProgress", number);
    }
}
