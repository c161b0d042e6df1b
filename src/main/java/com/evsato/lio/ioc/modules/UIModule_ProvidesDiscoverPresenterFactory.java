/*
 * Assembles a DiscoverPresenter by resolving five dependencies (an EventBus, DiscoverRepository,
 * UserRepository, AccountRepository and AppPreferences) and passing them to
 * UIModule.createDiscoverPresenter. Construction only records the module and providers, and get()
 * is where every dependency is fetched and the presenter is made. create() is a static shortcut to
 * the constructor, typed as Factory.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.discover.DiscoverPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesDiscoverPresenterFactory implements Factory<DiscoverPresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DiscoverRepository> discoverRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  /**
   * Null arguments pass unnoticed unless JVM assertions are enabled, in which case the matching
   * assert throws AssertionError before the field is set.
   */
  public UIModule_ProvidesDiscoverPresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<DiscoverRepository> discoverRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert discoverRepositoryProvider != null;
    this.discoverRepositoryProvider = discoverRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override public DiscoverPresenter get() {  
    // Dependencies are resolved in argument order, event bus first and preferences last, and a
    // provider that throws leaves the rest unresolved. A null presenter from the module makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
    		module.createDiscoverPresenter(eventBusProvider.get(), discoverRepositoryProvider.get(), userRepositoryProvider.get(), accountRepositoryProvider.get(), appPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  /**
   * Gives callers the Factory type rather than the concrete class, and runs the same assert checks
   * by calling the constructor.
   */
  public static Factory<DiscoverPresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<DiscoverRepository> discoverRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AppPreferences> appPreferencesProvider) {  
    return new UIModule_ProvidesDiscoverPresenterFactory(module, eventBusProvider, discoverRepositoryProvider, userRepositoryProvider, accountRepositoryProvider, appPreferencesProvider); 
  }
}
