/*
 * Fills a PubNubSubscriberService's injectable fields from three providers. The PubNub client and
 * event bus are resolved once per injectMembers call. The account repository provider itself is
 * stored, so the service resolves the repository each time it uses it.
 */
package com.evsato.lio.services;

import com.pubnub.api.PubNub;
import com.evsato.lio.repository.account.AccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PubNubSubscriberService_MembersInjector implements MembersInjector<PubNubSubscriberService> {
  private final Provider<PubNub> pubNubProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PubNubSubscriberService_MembersInjector(
      Provider<PubNub> pubNubProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails at injection.
    assert pubNubProvider != null;
    this.pubNubProvider = pubNubProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<PubNubSubscriberService> create(
      Provider<PubNub> pubNubProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PubNubSubscriberService_MembersInjector(
        pubNubProvider, eventBusProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(PubNubSubscriberService instance) {
    // A null service is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pubNub = pubNubProvider.get();
    instance.eventBus = eventBusProvider.get();
    // The provider itself is stored, not a resolved repository.
    instance.accountRepositoryProvider = accountRepositoryProvider;
  }
}
