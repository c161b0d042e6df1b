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

public class NewMessageNotification {
    /**
     * number is the id within the "NewMessage" tag. unreadCount plus inBufferCount decides whether
     * the notification is shown as a grouped inbox.
     */
    public static void showNewMessage(Context context, String title, String content, int number, int unreadCount, int inBufferCount) {
        Intent resultIntent = new Intent(context, BroadcastMessagesActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No content text is set here. content appears only as the ticker and, when grouped, as
        // the inbox line. FLAG_UPDATE_CURRENT replaces the extras of any matching pending intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_inbox_white_24dp)
                .setContentTitle(title)
                .setContentIntent(PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setTicker(content);
        // For example, 2 unread plus 1 in buffer gives 3, so the inbox style is used and the
        // summary shows 3. A total of 1 or 0 stays a plain notification.
        int contentCount = unreadCount + inBufferCount;
        if (contentCount > 1) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            String summary = context.getString(R.string.notification_new_messages, contentCount);
            inboxStyle.addLine(content)
                    .setSummaryText(summary)
                    .setBigContentTitle(title);
            // Marks this notification as the summary of the "NewMessage" group.
            builder.setStyle(inboxStyle).setGroup("NewMessage").setGroupSummary(true);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The same number replaces the shown message notification instead of adding another.
        notificationManager.notify("NewMessage", number, builder.build());
    }
}
