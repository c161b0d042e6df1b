/*
 * Supplies SearchPresenter instances by reading an event bus, discover, account and user
 * repositories and AppPreferences from providers and passing them to
 * UIModule.createSearchPresenter. Construction only records the module and the providers. get
 * delegates to provideSearchPresenter, which repeats the lookups and the module call each time. A
 * null from the module surfaces as a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.discover.search.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesSearchPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiscoverRepository> discoverRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public UIModule_ProvidesSearchPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DiscoverRepository> discoverRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    // These asserts apply only when assertions are enabled; otherwise a null provider fails at its
    // first get.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert discoverRepositoryProvider != null;
    this.discoverRepositoryProvider = discoverRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public Object get() {
    return provideSearchPresenter();
  }

  /**
   * Here the account repository is passed before the user repository, the reverse of the order in
   * the nearby presenter factory; the five providers are read left to right before the module
   * call.
   */
  public SearchPresenter provideSearchPresenter() {  
    return Preconditions.checkNotNull(
        module.createSearchPresenter(
            eventBusProvider.get(), 
            discoverRepositoryProvider.get(), 
            accountRepositoryProvider.get(), 
            userRepositoryProvider.get(), 
            appPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; no provider is called until get.
   */
  public static Factory<SearchPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DiscoverRepository> discoverRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    return new UIModule_ProvidesSearchPresenterFactory(module, eventBusProvider, discoverRepositoryProvider, accountRepositoryProvider, userRepositoryProvider, appPreferencesProvider);
  }
}
