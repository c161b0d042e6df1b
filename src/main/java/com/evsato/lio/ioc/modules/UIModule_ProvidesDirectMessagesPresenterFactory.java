/*
 * Supplies a DirectMessagesListPresenter by resolving an EventBus, a UserRepository, a
 * MessagingRepository and a TimeToRefresh and passing them to
 * UIModule.createDirectMessagesListPresenter. The object is set up once with its module and
 * providers, and get() does all resolution and construction on demand.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListPresenter;
import com.evsato.lio.util.TimeToRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesDirectMessagesPresenterFactory implements Factory<DirectMessagesListPresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MessagingRepository> messagingRepositoryProvider;
  private final Provider<TimeToRefresh> timeToRefreshProvider;
  /**
   * Every argument is asserted non-null, but those checks vanish when assertions are disabled. A
   * NullPointerException in get() is then the first sign of a missing provider.
   */
  public UIModule_ProvidesDirectMessagesPresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<TimeToRefresh> timeToRefreshProvider) {  
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    assert timeToRefreshProvider != null;
    this.timeToRefreshProvider = timeToRefreshProvider;
  }

  @Override public DirectMessagesListPresenter get() {  
    // The four dependencies are fetched left to right, with TimeToRefresh last, and if any
    // provider throws, the module is never called. A null from the module is turned into a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
    		module.createDirectMessagesListPresenter(eventBusProvider.get(), userRepositoryProvider.get(), messagingRepositoryProvider.get(), timeToRefreshProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  public static Factory<DirectMessagesListPresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<TimeToRefresh> timeToRefreshProvider) {  
    return new UIModule_ProvidesDirectMessagesPresenterFactory(module, eventBusProvider, userRepositoryProvider, messagingRepositoryProvider, timeToRefreshProvider); 
  }
}
