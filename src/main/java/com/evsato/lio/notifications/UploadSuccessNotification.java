/*
 * Shows a notification that an upload finished, titled with the file name when it is non-empty and
 * with a generic string otherwise. It is posted under the "UploadSuccess" tag, so it appears
 * beside any progress entry with the same number instead of replacing it, and the caller has to
 * cancel the progress entry separately.
 */
package com.evsato.lio.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.evsato.lio.R;

public class UploadSuccessNotification {
    public static void showUploadSuccess(Context context, @Nullable String fileName, int number) {
        Resources res = context.getResources();
        String title;
        if (fileName != null && !fileName.isEmpty()) {
            title = res.getString(R.string.notification_upload_success, fileName);
        } else {
            title = res.getString(R.string.notification_upload_success_no_filename);
        }

        // Auto-cancel removes it on tap, and DEFAULT_ALL plays the default sound, vibration and
        // lights.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_upload_success)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setNumber(number)
                .setTicker(fileName)
                .build();

        postNotification(context, number, notification);
    }

    private static void postNotification(Context context, int number, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify("UploadSuccess", number, notification);
    }
}
