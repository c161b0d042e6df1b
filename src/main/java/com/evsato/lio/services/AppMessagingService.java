/*
 * Handles incoming push data messages by logging them, reading the "tag", "title" and "body"
 * entries from the data map, and dispatching on the tag. The message and reply tags update inbox
 * flags in the messaging repository whether or not push is enabled. Any notification is shown only
 * when an account exists and has push enabled. Messages without a tag are only logged, and unknown
 * tags produce a warning.
 */
package com.evsato.lio.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evsato.lio.AppApplication;
import com.evsato.lio.notifications.NewFollowNotification;
import com.evsato.lio.notifications.NewMessageNotification;
import com.evsato.lio.notifications.NewReplyNotification;
import com.evsato.lio.notifications.NewViewNotification;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;

import java.util.Map;

import timber.log.Timber;

/**
 * FCM Firebase Cloud Messaging
 */
public class AppMessagingService extends FirebaseMessagingService {
  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    logRemoteMessage(remoteMessage);
    Map<String, String> data = remoteMessage.getData();
    String type = data.get("tag");
    String title = data.get("title");
    String body = data.get("body");
    // A message with no "tag" entry gets no repository update and no notification, only the log
    // lines from logRemoteMessage.
    if (type != null) {
      AppApplication application = (AppApplication) getApplication();
      MessagingRepository messagingRepository = application.getAppComponent().getMessagingRepository();
      AccountRepository accountRepository = application.getAppComponent().getAccountRepository();
      // getAccount is called twice, so a null account short-circuits before isPushEnabled is read.
      boolean receivePush = accountRepository.getAccount() != null && accountRepository.getAccount().isPushEnabled();
      int unViewedCount = messagingRepository.getUnviewedCount();
      // The unviewed count is read once before the switch and passed to both the message and reply
      // notifications.
      switch (type) {
        case "new_message": {
          messagingRepository.setInboxUpdated(true);
          messagingRepository.setHasNewMessages(true);
          if (receivePush) {
            int unlockedCount = messagingRepository.getUnlockedCount();
            NewMessageNotification.showNewMessage(getApplicationContext(), title, body, 0, unlockedCount, unViewedCount);
          }
          break;
        }
        // Both reply tags share one branch, so they set the same inbox flag and show the same
        // notification.
        case "message_reply":
        case "new_reply":
          messagingRepository.setInboxUpdated(true);
          if (receivePush) {
            NewReplyNotification.showNewReply(getApplicationContext(), title, body, 1, unViewedCount);
          }
          break;
        case "message_viewed":
          if (receivePush) {
            NewViewNotification.showNewView(getApplicationContext(), title, body, 2);
          }
          break;
        case "new_subscriber":
          if (receivePush) {
            NewFollowNotification.showNewFollow(getApplicationContext(), title, body, 4);
          }
          break;
        default:
          Timber.w("Unprocessed messsage: %s", data);
          break;
      }
    }
  }

  private void logRemoteMessage(RemoteMessage remoteMessage) {
    Timber.d("From: %s", remoteMessage.getFrom());

    // Check if message contains a data payload.
    Map<String, String> data = remoteMessage.getData();

    // An empty data map logs nothing here, but onMessageReceived still reads the map and finds no
    // tag.
    if (data.size() > 0) {
      Timber.d("Message data payload: %s", data);
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      Timber.d("Message Notification Body: %s", remoteMessage.getNotification().getBody());
    }
  }
}
