/*
 * Dagger factory that creates a new ObtainUnreadCounters on every get(), giving it the
 * MessagingRepository the provider returns at that moment; create wraps the constructor.
 */
package com.evsato.lio.refactor.domain.usecases.messages;

import com.evsato.lio.repository.messaging.MessagingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObtainUnreadCounters_Factory implements Factory<ObtainUnreadCounters> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  public ObtainUnreadCounters_Factory(Provider<MessagingRepository> messagingRepositoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // on the first get().
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public ObtainUnreadCounters get() {
    return new ObtainUnreadCounters(messagingRepositoryProvider.get());
  }

  public static Factory<ObtainUnreadCounters> create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new ObtainUnreadCounters_Factory(messagingRepositoryProvider);
  }
}
