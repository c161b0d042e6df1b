/*
 * Supplies NearbyPresenter instances by reading an event bus, discover, user and account
 * repositories and AppPreferences from providers and passing them to
 * UIModule.createNearbyPresenter. The constructor only records the module and the providers. get
 * delegates to provideNearbyPresenter, which repeats the lookups and the module call each time. A
 * null from the module becomes a NullPointerException with a fixed message.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.discover.NearbyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesNearbyPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiscoverRepository> discoverRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public UIModule_ProvidesNearbyPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DiscoverRepository> discoverRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    // The asserts run only when the JVM is started with -ea; without it a null provider fails
    // later, at its get call.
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

  @Override
  public Object get() {
    return provideNearbyPresenter();
  }

  /**
   * Providers are read in this order: bus, discover, user, account, preferences. Here the user
   * repository comes before the account repository, the reverse of the search presenter factory.
   */
  public NearbyPresenter provideNearbyPresenter() {  
    return Preconditions.checkNotNull(
        module.createNearbyPresenter(
            eventBusProvider.get(), 
            discoverRepositoryProvider.get(), 
            userRepositoryProvider.get(), 
            accountRepositoryProvider.get(), 
            appPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper around the constructor; creating the factory does not touch any provider.
   */
  public static Factory<NearbyPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<DiscoverRepository> discoverRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    return new UIModule_ProvidesNearbyPresenterFactory(module, eventBusProvider, discoverRepositoryProvider, userRepositoryProvider, accountRepositoryProvider, appPreferencesProvider);
  }
}
