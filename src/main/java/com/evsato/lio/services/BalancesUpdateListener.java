/*
 * Parses realtime channel messages that carry account balance updates. Matching messages write
 * credits, earnings, bonus and balance into the account repository and post a BalanceUpdateEvent
 * on the event bus. Any other message is logged and ignored. Status and presence callbacks do
 * nothing.
 */
package com.evsato.lio.services;

import com.fasterxml.jackson.databind.JsonNode;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.evsato.lio.repository.account.AccountRepository;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BalancesUpdateListener extends SubscribeCallback {
  private final AccountRepository accountRepository;
  private final EventBus eventBus;

  public BalancesUpdateListener(AccountRepository accountRepository, EventBus eventBus) {
    this.accountRepository = accountRepository;
    this.eventBus = eventBus;
  }

  @Override public void status(PubNub pubnub, PNStatus status) {

  }

  /**
   * parseBalanceUpdate returns false for any message whose object is not "user" or whose action is
   * not "update", and that message is only logged.
   */
  @Override public void message(PubNub pubnub, PNMessageResult message) {
    if (!parseBalanceUpdate(message)) {
      Timber.d("Didn't parse message %s", message.getMessage().toString());
    }
  }

  private boolean parseBalanceUpdate(PNMessageResult message) {
    // Expects {"object":"user","action":"update","data":{"credits":..,"earnings":..,"bonus":..,"balance":..}},
    // where "balance" is optional.
    boolean success = false;
    JsonNode root = message.getMessage();
    if (root.has("object")) {
      String object = root.get("object").asText();
      if (object != null && object.equals("user")) {
        if (root.has("action")) {
          String action = root.get("action").asText();
          if (action != null && action.equals("update")) {
            // The "data" node and its credits, earnings and bonus fields are read without has()
            // checks, so a matching update must carry all three.
            JsonNode data = root.get("data");
            long credits = data.get("credits").asLong();
            long earnings = data.get("earnings").asLong();
            long bonus = data.get("bonus").asLong();
            long balance;
            if (data.has("balance")) {
              balance = data.get("balance").asLong();
            } else {
              // When the server omits balance, it is derived. For example, credits 100 and bonus
              // 20 give a balance of 120, and earnings are not counted.
              balance = credits + bonus;
            }
            Timber.d("Parsed message %s", message.getMessage().asText());
            // The repository is written before the event is posted, so subscribers handling the
            // event read the new values.
            accountRepository.setPricing(credits, earnings, bonus, balance);
            eventBus.post(new BalanceUpdateEvent());
            success = true;
          }
        }
      }
    }
    return success;
  }

  @Override public void presence(PubNub pubnub, PNPresenceEventResult presence) {

  }

  /**
   * The event carries no data. Subscribers get the updated figures from the account repository.
   */
  public static class BalanceUpdateEvent {

  }
}
