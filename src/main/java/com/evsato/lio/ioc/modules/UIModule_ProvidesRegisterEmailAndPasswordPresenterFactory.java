/*
 * Builds RegisterEmailAndPasswordPresenter instances by collecting an event bus, an
 * AuthenticationRepository and a Validator from their providers and handing them to
 * UIModule.createRegisterEmailAndPasswordPresenter. Every get call repeats this work. A null
 * presenter from the module is turned into a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordPresenter;
import com.evsato.lio.util.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesRegisterEmailAndPasswordPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<Validator> validatorProvider;

  public UIModule_ProvidesRegisterEmailAndPasswordPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<Validator> validatorProvider) {  
    // These run only with assertions enabled, so when assertions are off a null argument passes
    // construction and fails at the first get.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public Object get() {
    return provideRegisterEmailAndPasswordPresenter();
  }

  /**
   * Providers are read in the order the module call takes them: bus, authentication repository,
   * validator; the result is then checked for null.
   */
  public RegisterEmailAndPasswordPresenter provideRegisterEmailAndPasswordPresenter() {  
    return Preconditions.checkNotNull(
        module.createRegisterEmailAndPasswordPresenter(
            eventBusProvider.get(), 
            authenticationRepositoryProvider.get(), 
            validatorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the arguments in a new factory; nothing is resolved until get is called.
   */
  public static Factory<RegisterEmailAndPasswordPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<Validator> validatorProvider) {  
    return new UIModule_ProvidesRegisterEmailAndPasswordPresenterFactory(module, eventBusProvider, authenticationRepositoryProvider, validatorProvider);
  }
}
