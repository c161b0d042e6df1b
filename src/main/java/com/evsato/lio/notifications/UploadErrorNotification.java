/*
 * Shows a high-priority notification for a failed upload, titled with the file name when one is
 * given and with a generic string otherwise, with the text of the caller's string resource as its
 * body.
 */
package com.evsato.lio.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;

import com.evsato.lio.R;

public class UploadErrorNotification {
    public static void showUploadError(Context context, @Nullable String fileName, int number, @StringRes int errorRes) {
        Resources res = context.getResources();
        String title;
        // A null or an empty name both pick notification_upload_error_no_filename as the title.
        if (fileName != null && !fileName.isEmpty()) {
            title = res.getString(R.string.notification_upload_error, fileName);
        } else {
            title = res.getString(R.string.notification_upload_error_no_filename);
        }

        String errorMessage = res.getString(errorRes);
        // Auto-cancel is off and no tap intent is set, so the entry stays until cleared; the
        // ticker takes fileName as given, null included.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_upload_error)
                .setContentTitle(title)
                .setContentText(errorMessage)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setNumber(number)
                .setTicker(fileName)
                .build();

        postNotification(context, number, notification);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void postNotification(Context context, int number, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Eclair on, the "UploadError" tag plus number keys the entry; below it only the
        // tag's hash code is the id, so every error shares one slot and a new one replaces the
        // last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            notificationManager.notify("UploadError", number, notification);
        } else {
            notificationManager.notify("UploadError".hashCode(), notification);
        }
    }
}
