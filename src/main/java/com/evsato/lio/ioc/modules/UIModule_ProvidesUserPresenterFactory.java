/*
 * Builds UserPresenter by resolving an EventBus, a UserRepository, an AccountRepository and a
 * BlockUser use case from their providers on each get(). These are passed in that order to
 * UIModule.createUserPresenter. The constructor only stores the module and the four providers; no
 * dependency is touched until get() runs.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.refactor.domain.usecases.user.BlockUser;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.userprofile.UserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesUserPresenterFactory implements Factory<UserPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<BlockUser> blockUserProvider;

  /**
   * The asserts are active only with assertions enabled; otherwise a null argument is stored and
   * fails later when get() calls it.
   */
  public UIModule_ProvidesUserPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BlockUser> blockUserProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert blockUserProvider != null;
    this.blockUserProvider = blockUserProvider;
  }

  @Override
  public UserPresenter get() {
    // Every call asks each provider again and keeps no presenter, so repeated requests receive
    // whatever createUserPresenter returns each time. A null result triggers a
    // NullPointerException from checkNotNull with the message shown.
    return Preconditions.checkNotNull(module.createUserPresenter(eventBusProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get(), blockUserProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BlockUser> blockUserProvider) {  
    return new UIModule_ProvidesUserPresenterFactory(module, eventBusProvider, userRepositoryProvider, accountRepositoryProvider, blockUserProvider);
  }

}
