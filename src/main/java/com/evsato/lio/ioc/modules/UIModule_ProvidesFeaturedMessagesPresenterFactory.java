/*
 * Builds a FeaturedMessagesListPresenter for injection by resolving six dependencies (an EventBus,
 * UserRepository, MessagingRepository, AccountRepository, ConfigRepository and TimeToRefresh) and
 * handing them to UIModule.createFeaturedMessagesListPresenter. The module and providers are fixed
 * at construction, directly or through create(), and are read only by get(). get() asks the module
 * for a result on every call and rejects null.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.FeaturedMessagesListPresenter;
import com.evsato.lio.util.TimeToRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesFeaturedMessagesPresenterFactory implements Factory<FeaturedMessagesListPresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MessagingRepository> messagingRepositoryProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<TimeToRefresh> timeToRefreshProvider;
  /**
   * Each assert fires only when the JVM runs with assertions enabled. Otherwise a null provider is
   * accepted and the failure moves to the provider.get() call inside get().
   */
  public UIModule_ProvidesFeaturedMessagesPresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<TimeToRefresh> timeToRefreshProvider) {  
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
    assert timeToRefreshProvider != null;
    this.timeToRefreshProvider = timeToRefreshProvider;
  }

  @Override public FeaturedMessagesListPresenter get() {  
    // Java evaluates these six arguments left to right, so the event bus is resolved first and
    // TimeToRefresh last. An exception from any provider skips the remaining providers and the
    // module call. If the module returns null, checkNotNull throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
    		module.createFeaturedMessagesListPresenter(eventBusProvider.get(), userRepositoryProvider.get(), messagingRepositoryProvider.get(), accountRepositoryProvider.get(), configRepositoryProvider.get(), timeToRefreshProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  /**
   * Returns the factory as its Factory interface and behaves exactly like calling the constructor.
   */
  public static Factory<FeaturedMessagesListPresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<TimeToRefresh> timeToRefreshProvider) {  
    return new UIModule_ProvidesFeaturedMessagesPresenterFactory(module, eventBusProvider, userRepositoryProvider, messagingRepositoryProvider, accountRepositoryProvider, configRepositoryProvider, timeToRefreshProvider); 
  }
}
