/*
 * Builds an ActivateAccountPresenter on each get() by resolving the EventBus and
 * AuthenticationRepository providers and passing them to UIModule.createActivateAccountPresenter.
 * The module's stored IView must implement ActivateAccountView, or the cast inside the module
 * throws ClassCastException during get(). A null result from the module is rejected with a
 * NullPointerException carrying the message shown.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.ui.auth.registration.ActivateAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesActivateAccountPresenterFactory
    implements Factory<ActivateAccountPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public UIModule_ProvidesActivateAccountPresenterFactory(
      UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    // Checked only when JVM assertions are enabled; without them a null provider is kept and fails
    // with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public ActivateAccountPresenter get() {
    // Both providers are queried on every call, eventBus first, so no presenter is cached here and
    // each call yields a new one from the module.
    return Preconditions.checkNotNull(
        module.createActivateAccountPresenter(
            eventBusProvider.get(), authenticationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor with identical arguments.
   */
  public static Factory<ActivateAccountPresenter> create(
      UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new UIModule_ProvidesActivateAccountPresenterFactory(
        module, eventBusProvider, authenticationRepositoryProvider);
  }
}
