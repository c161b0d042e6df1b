/*
 * Provides SubscribeMenuPresenter by passing an EventBus and an AccountRepository, both taken from
 * their providers on each get(), to UIModule.createSubscribeMenuPresenter. Construction only
 * stores the module and the two providers.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.ui.common.SubscribeMenuPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesSubscribeMenuPresenterFactory implements Factory<SubscribeMenuPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UIModule_ProvidesSubscribeMenuPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SubscribeMenuPresenter get() {
    // Both providers are queried on every call and nothing is kept here, so the result is whatever
    // the module method returns each time. A null result ends in a NullPointerException from
    // checkNotNull.
    return Preconditions.checkNotNull(module.createSubscribeMenuPresenter(eventBusProvider.get(), accountRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeMenuPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {  
    return new UIModule_ProvidesSubscribeMenuPresenterFactory(module, eventBusProvider, accountRepositoryProvider);
  }

}
