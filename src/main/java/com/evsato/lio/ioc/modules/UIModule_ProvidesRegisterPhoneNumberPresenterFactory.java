/*
 * Supplies RegisterPhoneNumberPresenter instances by passing the event bus and the
 * AuthenticationRepository from their providers to UIModule.createRegisterPhoneNumberPresenter,
 * and raises a NullPointerException if the module returns null.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.ui.auth.registration.RegisterPhoneNumberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesRegisterPhoneNumberPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public UIModule_ProvidesRegisterPhoneNumberPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {  
    // Null checks apply only when assertions are enabled at run time; otherwise a null surfaces at
    // the first get.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public Object get() {
    return provideRegisterPhoneNumberPresenter();
  }

  /**
   * Both providers are queried afresh on every call, and the module is called once per call.
   */
  public RegisterPhoneNumberPresenter provideRegisterPhoneNumberPresenter() {  
    return Preconditions.checkNotNull(
        module.createRegisterPhoneNumberPresenter(
            eventBusProvider.get(), 
            authenticationRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; it resolves no dependency.
   */
  public static Factory<RegisterPhoneNumberPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {  
    return new UIModule_ProvidesRegisterPhoneNumberPresenterFactory(module, eventBusProvider, authenticationRepositoryProvider);
  }
}
