/*
 * Dagger members injector that fills PruneFilesReceiver's package-private messagingRepository
 * field from a held Provider; create is a static wrapper around the constructor.
 */
package com.evsato.lio.receivers;

import com.evsato.lio.repository.messaging.MessagingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PruneFilesReceiver_MembersInjector
    implements MembersInjector<PruneFilesReceiver> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  public PruneFilesReceiver_MembersInjector(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is accepted
    // here and fails later, in injectMembers.
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  public static MembersInjector<PruneFilesReceiver> create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new PruneFilesReceiver_MembersInjector(messagingRepositoryProvider);
  }

  @Override
  public void injectMembers(PruneFilesReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the provider's scope decides whether receivers share
    // one repository instance.
    instance.messagingRepository = messagingRepositoryProvider.get();
  }
}
