/*
 * Logs realtime connection activity and nothing more. It logs status changes with their category
 * and any error information, every received message, and presence events.
 */
package com.evsato.lio.services;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import timber.log.Timber;

public class ConnectionUpdateListener extends SubscribeCallback {
  /**
   * When the status has no error data, an empty string is logged in its place.
   */
  @Override public void status(PubNub pubnub, PNStatus status) {
    Timber.d("Status: %s, %s",
        status.getCategory().name(),
        status.getErrorData() != null ? status.getErrorData().getInformation() : "");
  }

  @Override public void message(PubNub pubnub, PNMessageResult message) {
    Timber.d("New PubNub message received: %s", message.getMessage());
  }

  @Override public void presence(PubNub pubnub, PNPresenceEventResult presence) {
    Timber.d("Presence: %s", presence.getEvent());
  }
}
