/*
 * Use case that combines the repository's primary and secondary unread counts into one
 * UnreadCounters value emitted by an Observable.
 */
package com.evsato.lio.refactor.domain.usecases.messages;

import com.evsato.lio.refactor.domain.models.UnreadCounters;
import com.evsato.lio.repository.messaging.MessagingRepository;

import io.reactivex.Observable;

public class ObtainUnreadCounters {
  private final MessagingRepository messagingRepository;

  public ObtainUnreadCounters(MessagingRepository messagingRepository) {
    this.messagingRepository = messagingRepository;
  }

  public Observable<UnreadCounters> getUnreadCounters() {

    // Observable.just takes an already built value, so both counts are read when this method is
    // called, not when a subscriber subscribes.
    return Observable.just(
        new UnreadCounters(
            messagingRepository.getPrimaryUnreadCount(),
            messagingRepository.getSecondaryUnreadCount()
        )
    );
  }
}
