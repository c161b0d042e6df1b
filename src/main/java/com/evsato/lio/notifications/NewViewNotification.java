/*
 * Posts a notification about a new view that opens DirectMessagesActivity, built in full before a
 * helper hands it to the notification manager under the "NewView" tag.
 */
package com.evsato.lio.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.evsato.lio.R;
import com.evsato.lio.ui.inbox.DirectMessagesActivity;

public class NewViewNotification {
    /**
     * The launcher icon is decoded into a fresh bitmap on every call.
     */
    public static void showNewView(Context context, String title, String content, int number) {
        Intent resultIntent = new Intent(context, DirectMessagesActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and the same target activity as the reply notification mean both resolve
        // to one shared PendingIntent, and FLAG_UPDATE_CURRENT lets the latest post overwrite it.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_upload_success)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setTicker(content)
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        postNotification(notificationManager, number, notification);
    }

    /**
     * Posting with the same number replaces the earlier view notification, while the tag keeps it
     * apart from other notification kinds that use the same number.
     */
    private static void postNotification(NotificationManagerCompat notificationManager, int number, Notification notification) {
        notificationManager.notify("NewView", number, notification);
    }
}
