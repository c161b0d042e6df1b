/*
 * Supplies BroadcastMessagesCarouselPresenter instances through the Dagger Factory interface by
 * passing six dependencies to UIModule.createBroadcastMessagesCarouselPresenter: an event bus, the
 * user, messaging, account and config repositories, and app preferences. The providers are fixed
 * at construction and read only in get(), so no dependency is fetched until a presenter is
 * requested.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesBroadcastMessagesCarouselPresenterFactory implements Factory<BroadcastMessagesCarouselPresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MessagingRepository> messagingRepositoryProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  /**
   * Null checks here are plain asserts, active only when assertions are enabled (java -ea). With
   * them off, a null provider surfaces as a NullPointerException on the first get().
   */
  public UIModule_ProvidesBroadcastMessagesCarouselPresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override public BroadcastMessagesCarouselPresenter get() {  
    // Java evaluates the six provider.get() calls left to right, so the event bus is resolved
    // first and the preferences last. A provider that throws stops the rest, and the module is not
    // called. A null result from the module triggers a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
    		module.createBroadcastMessagesCarouselPresenter(eventBusProvider.get(), userRepositoryProvider.get(), messagingRepositoryProvider.get(), accountRepositoryProvider.get(), configRepositoryProvider.get(), appPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type, hiding the concrete class from callers.
   */
  public static Factory<BroadcastMessagesCarouselPresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {  
    return new UIModule_ProvidesBroadcastMessagesCarouselPresenterFactory(module, eventBusProvider, userRepositoryProvider, messagingRepositoryProvider, accountRepositoryProvider, configRepositoryProvider, appPreferencesProvider); 
  }
}
