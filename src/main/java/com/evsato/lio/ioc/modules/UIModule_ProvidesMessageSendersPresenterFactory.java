/*
 * Provides DirectPublishersPresenter objects by pulling an event bus, user and messaging
 * repositories and a TimeToRefresh from their providers and passing them to
 * UIModule.createDirectPublishersPresenter. Each get call repeats the lookups and the module call,
 * and this class caches nothing. A null presenter from the module causes a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersPresenter;
import com.evsato.lio.util.TimeToRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesMessageSendersPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<TimeToRefresh> timeToRefreshProvider;

  public UIModule_ProvidesMessageSendersPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<TimeToRefresh> timeToRefreshProvider) {  
    // These asserts guard the stored references only when assertions are turned on at run time;
    // without them a null is caught only when it is first used.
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

  @Override
  public Object get() {
    return provideMessageSendersPresenter();
  }

  /**
   * The four providers are read in the order the module call takes them, and the module's result
   * is checked for null before it is returned.
   */
  public DirectPublishersPresenter provideMessageSendersPresenter() {  
    return Preconditions.checkNotNull(
        module.createDirectPublishersPresenter(
            eventBusProvider.get(), 
            userRepositoryProvider.get(), 
            messagingRepositoryProvider.get(), 
            timeToRefreshProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the arguments in a new factory without calling any provider.
   */
  public static Factory<DirectPublishersPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<TimeToRefresh> timeToRefreshProvider) {  
    return new UIModule_ProvidesMessageSendersPresenterFactory(module, eventBusProvider, userRepositoryProvider, messagingRepositoryProvider, timeToRefreshProvider);
  }
}
