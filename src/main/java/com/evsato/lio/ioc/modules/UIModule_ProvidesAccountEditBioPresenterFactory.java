/*
 * Builds an AccountEditBioPresenter on each get() by resolving the EventBus and AccountRepository
 * providers and handing the results to UIModule.createAccountEditBioPresenter. The module's stored
 * IView must implement AccountEditBioView, or the module's cast throws ClassCastException during
 * get(). A null result from the module is rejected with a NullPointerException carrying the
 * message shown.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.ui.accountprofile.AccountEditBioPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesAccountEditBioPresenterFactory
    implements Factory<AccountEditBioPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UIModule_ProvidesAccountEditBioPresenterFactory(
      UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    // Checked only when JVM assertions are enabled; without them a null argument is stored and
    // fails later with NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountEditBioPresenter get() {
    // The providers are resolved on every call, eventBus first, so each presenter receives
    // whatever instances those bindings return at that moment.
    return Preconditions.checkNotNull(
        module.createAccountEditBioPresenter(
            eventBusProvider.get(), accountRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments.
   */
  public static Factory<AccountEditBioPresenter> create(
      UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new UIModule_ProvidesAccountEditBioPresenterFactory(
        module, eventBusProvider, accountRepositoryProvider);
  }
}
