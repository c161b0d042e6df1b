/*
 * Produces CoinsAndViewsPresenter instances by passing the event bus and the AccountRepository
 * from their providers to UIModule.createCoinsAndViewsPresenter, and rejects a null result with a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.ui.common.CoinsAndViewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesMessagesActivityPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UIModule_ProvidesMessagesActivityPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {  
    // Enforced only with assertions enabled; otherwise nulls are stored silently and fail at the
    // first get.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public Object get() {
    return provideMessagesActivityPresenter();
  }

  /**
   * Returns a CoinsAndViewsPresenter; both providers are queried on every call, and each call
   * makes a new module call.
   */
  public CoinsAndViewsPresenter provideMessagesActivityPresenter() {  
    return Preconditions.checkNotNull(
        module.createCoinsAndViewsPresenter(
            eventBusProvider.get(), 
            accountRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoinsAndViewsPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {  
    return new UIModule_ProvidesMessagesActivityPresenterFactory(module, eventBusProvider, accountRepositoryProvider);
  }
}
