/*
 * Produces BroadcastMessagesListPresenter through UIModule.createBroadcastMessagesListPresenter.
 * The constructor stores the module and providers for the EventBus, the user, messaging, account
 * and config repositories, and TimeToRefresh. Each get() resolves all six in that order and passes
 * them on, so the constructor must run first and get() may follow any number of times.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.BroadcastMessagesListPresenter;
import com.evsato.lio.util.TimeToRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesUserMessagesPresenterFactory implements Factory<BroadcastMessagesListPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Resolved on every get() like the others and passed as the last argument; nothing here shares
   * one TimeToRefresh across presenters.
   */
  private final Provider<TimeToRefresh> timeToRefreshProvider;

  /**
   * When assertions are disabled these checks do nothing, and a null provider shows up as a
   * NullPointerException on the first get() instead.
   */
  public UIModule_ProvidesUserMessagesPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TimeToRefresh> timeToRefreshProvider) {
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

  @Override
  public BroadcastMessagesListPresenter get() {
    // The argument order (bus, user, messaging, account, config, refresh timing) must match the
    // module method's parameters; any change there needs the same change here and in both entry
    // points. No instance is retained, and a null presenter is rejected by checkNotNull.
    return Preconditions.checkNotNull(module.createBroadcastMessagesListPresenter(eventBusProvider.get(), userRepositoryProvider.get(), messagingRepositoryProvider.get(), accountRepositoryProvider.get(), configRepositoryProvider.get(), timeToRefreshProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same arguments in the same order.
   */
  public static Factory<BroadcastMessagesListPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TimeToRefresh> timeToRefreshProvider) {  
    return new UIModule_ProvidesUserMessagesPresenterFactory(module, eventBusProvider, userRepositoryProvider, messagingRepositoryProvider, accountRepositoryProvider, configRepositoryProvider, timeToRefreshProvider);
  }

}
