/*
 * Fills an UploadCoordinatorService's event bus and messaging repository. Each is resolved from
 * its provider once per injectMembers call.
 */
package com.evsato.lio.services;

import com.evsato.lio.repository.messaging.MessagingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadCoordinatorService_MembersInjector implements MembersInjector<UploadCoordinatorService> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  public UploadCoordinatorService_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    // These null checks run only when assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  public static MembersInjector<UploadCoordinatorService> create(
      Provider<EventBus> eventBusProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new UploadCoordinatorService_MembersInjector(
        eventBusProvider, messagingRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadCoordinatorService instance) {
    // A null service is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.messagingRepository = messagingRepositoryProvider.get();
  }
}
