/*
 * Creates LoginPresenter instances by collecting an event bus, authentication, account and
 * messaging repositories, a Validator and AppPreferences from their providers and handing them to
 * UIModule.createLoginPresenter. Construction only stores the module and the six providers. All
 * the work happens when get or provideLoginPresenter runs, and each such call repeats the full
 * lookup and the module call. A null result from the module is rejected with a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.ui.auth.login.LoginPresenter;
import com.evsato.lio.util.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesLoginPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<Validator> validatorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public UIModule_ProvidesLoginPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<Validator> validatorProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    // With assertions disabled these lines only assign, so a null argument is not reported until
    // the provider or the module is first dereferenced in provideLoginPresenter.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Satisfies the Provider contract by delegating to the typed method, so both paths behave the
   * same.
   */
  @Override
  public Object get() {
    return provideLoginPresenter();
  }

  /**
   * The providers are queried left to right in the order the module call takes them, so a provider
   * that throws stops the later ones from being asked; Preconditions.checkNotNull returns the
   * presenter unchanged when it is non-null.
   */
  public LoginPresenter provideLoginPresenter() {  
    return Preconditions.checkNotNull(
        module.createLoginPresenter(
            eventBusProvider.get(), 
            authenticationRepositoryProvider.get(), 
            accountRepositoryProvider.get(), 
            messagingRepositoryProvider.get(), 
            validatorProvider.get(), 
            appPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method with the same effect as calling the constructor directly.
   */
  public static Factory<LoginPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<Validator> validatorProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    return new UIModule_ProvidesLoginPresenterFactory(module, eventBusProvider, authenticationRepositoryProvider, accountRepositoryProvider, messagingRepositoryProvider, validatorProvider, appPreferencesProvider);
  }
}
