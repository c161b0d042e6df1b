/*
 * Creates RegisterUsernameAndGenderPresenter instances from five dependencies: an event bus,
 * authentication, account and messaging repositories, and a Validator. Each is pulled from its own
 * provider and passed to UIModule.createRegisterUsernameAndGenderPresenter. The constructor only
 * stores references, while get and provideRegisterUsernameAndGenderPresenter do the lookups and
 * the module call on every request. A null presenter from the module raises a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderPresenter;
import com.evsato.lio.util.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesRegisterUsernameAndGenderPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<Validator> validatorProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  public UIModule_ProvidesRegisterUsernameAndGenderPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<Validator> validatorProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {  
    // These guards take effect only when assertions are enabled; otherwise a null is stored and
    // fails when the presenter is first requested.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public Object get() {
    return provideRegisterUsernameAndGenderPresenter();
  }

  /**
   * Arguments are passed with the validator third, before the account and messaging repositories;
   * the providers are read left to right before the single module call, and its result is
   * null-checked.
   */
  public RegisterUsernameAndGenderPresenter provideRegisterUsernameAndGenderPresenter() {  
    return Preconditions.checkNotNull(
        module.createRegisterUsernameAndGenderPresenter(
            eventBusProvider.get(), 
            authenticationRepositoryProvider.get(), 
            validatorProvider.get(), 
            accountRepositoryProvider.get(), 
            messagingRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the arguments in a new factory without resolving any of them.
   */
  public static Factory<RegisterUsernameAndGenderPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<Validator> validatorProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {  
    return new UIModule_ProvidesRegisterUsernameAndGenderPresenterFactory(module, eventBusProvider, authenticationRepositoryProvider, validatorProvider, accountRepositoryProvider, messagingRepositoryProvider);
  }
}
