/*
 * Posts a reply notification that opens DirectMessagesActivity, switching to an expandable
 * inbox-style group summary when more than one message is unread. Entries are keyed by the
 * "NewReply" tag plus the caller's number, so posting again with the same number replaces the
 * shown entry.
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
import com.evsato.lio.ui.inbox.DirectMessagesActivity;

public class NewReplyNotification {
    public static void showNewReply(Context context, String title, String content, int number, int unreadCount) {
        Intent resultIntent = new Intent(context, DirectMessagesActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reply notification share one tap
        // intent instead of one per number; the ticker repeats the content text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_reply_white_24dp)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setTicker(content);
        // With unreadCount 1 or less the plain layout stays; at 3, for example, the summary is
        // notification_new_replies formatted with 3, shown above the single content line.
        if (unreadCount > 1) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            String summary = context.getString(R.string.notification_new_replies, unreadCount);
            inboxStyle.addLine(content)
                    .setSummaryText(summary)
                    .setBigContentTitle(title);
            // Marks this entry as the summary of the "NewReply" group, so the system treats it as
            // the group's collapsed header.
            builder.setStyle(inboxStyle).setGroup("NewReply").setGroupSummary(true);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify("NewReply", number, builder.build());
    }
}
