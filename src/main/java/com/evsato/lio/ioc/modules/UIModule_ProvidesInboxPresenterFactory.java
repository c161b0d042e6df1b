/*
 * Supplies BroadcastPublishersPresenter instances for injection by handing six dependencies, each
 * pulled from its own Provider, to UIModule.createBroadcastPublishersPresenter. The constructor or
 * the static create method stores the module and the providers. After that, get and
 * provideInboxPresenter build a presenter on every call, and this class caches nothing, so whether
 * instances are shared depends on the providers and on whatever wraps this factory. A null result
 * from the module becomes a NullPointerException instead of being passed on.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersPresenter;
import com.evsato.lio.ui.inbox.publishers.broadcast.PublisherMessageMapper;
import com.evsato.lio.util.TimeToRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesInboxPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PublisherMessageMapper> publisherMessageMapperProvider;

  private final Provider<TimeToRefresh> timeToRefreshProvider;

  public UIModule_ProvidesInboxPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PublisherMessageMapper> publisherMessageMapperProvider,
      Provider<TimeToRefresh> timeToRefreshProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored as is and fails later, at the first provideInboxPresenter call, with a
    // NullPointerException.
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
    assert publisherMessageMapperProvider != null;
    this.publisherMessageMapperProvider = publisherMessageMapperProvider;
    assert timeToRefreshProvider != null;
    this.timeToRefreshProvider = timeToRefreshProvider;
  }

  /**
   * Entry point used through the Factory interface; it delegates so that callers get the same
   * freshly built presenter as the typed method returns.
   */
  @Override
  public Object get() {
    return provideInboxPresenter();
  }

  /**
   * Calls each provider's get left to right, event bus first and time-to-refresh last, then passes
   * the six results in one module call; if the module returns null, Preconditions.checkNotNull
   * throws a NullPointerException carrying the message below.
   */
  public BroadcastPublishersPresenter provideInboxPresenter() {  
    return Preconditions.checkNotNull(
        module.createBroadcastPublishersPresenter(
            eventBusProvider.get(), 
            userRepositoryProvider.get(), 
            messagingRepositoryProvider.get(), 
            accountRepositoryProvider.get(), 
            publisherMessageMapperProvider.get(), 
            timeToRefreshProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the arguments in a new factory; no provider is queried and no
   * presenter is created until get is called.
   */
  public static Factory<BroadcastPublishersPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PublisherMessageMapper> publisherMessageMapperProvider,
      Provider<TimeToRefresh> timeToRefreshProvider) {  
    return new UIModule_ProvidesInboxPresenterFactory(module, eventBusProvider, userRepositoryProvider, messagingRepositoryProvider, accountRepositoryProvider, publisherMessageMapperProvider, timeToRefreshProvider);
  }
}
