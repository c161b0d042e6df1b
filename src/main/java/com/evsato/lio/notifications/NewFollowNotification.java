/*
 * Posts a notification for a new follower that opens BroadcastMessagesActivity when tapped. The
 * caller's number serves both as the notification id under the "NewFollow" tag and as the
 * PendingIntent request code, so each distinct number gets its own entry and its own tap action,
 * while reusing a number replaces the earlier one.
 */
package com.evsato.lio.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.evsato.lio.R;
import com.evsato.lio.ui.inbox.BroadcastMessagesActivity;

public class NewFollowNotification {
    public static void showNewFollow(Context context, String title, String content, int number) {
        Intent resultIntent = new Intent(context, BroadcastMessagesActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets each tap intent fire once; DEFAULT_ALL adds sound, vibration and
        // lights, and setOnlyAlertOnce keeps a repost under the same number from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_person_add_white_24dp)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(PendingIntent.getActivity(context, number, resultIntent, PendingIntent.FLAG_ONE_SHOT))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify("NewFollow", number, builder.build());
    }
}
