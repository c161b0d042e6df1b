/*
 * Supplies FollowingListPresenter by passing an EventBus and an AccountRepository, both drawn from
 * their providers whenever get() runs, to UIModule.createFollowingListPresenter. Construction only
 * stores the module and the providers.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.ui.accountprofile.following.FollowingListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesUsersListPresenterFactory implements Factory<FollowingListPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UIModule_ProvidesUsersListPresenterFactory(UIModule module,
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
  public FollowingListPresenter get() {
    // Nothing is cached, so both providers are asked on each call. A null from the module method
    // raises a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.createFollowingListPresenter(eventBusProvider.get(), accountRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowingListPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {  
    return new UIModule_ProvidesUsersListPresenterFactory(module, eventBusProvider, accountRepositoryProvider);
  }

}
