/*
 * Builds SplashActivityPresenter for injection. The UIModule and six providers (EventBus, config,
 * authentication, required-version and purchases repositories, and AppPreferences) are stored at
 * construction. Every get() resolves each provider and hands the results to
 * UIModule.createSplashActivityPresenter. Nothing is resolved before get(), so a failing provider
 * only fails when the presenter is actually requested.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.repository.version.RequiredVersionRepository;
import com.evsato.lio.ui.splash.SplashActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesSplashActivityPresenterFactory implements Factory<SplashActivityPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<RequiredVersionRepository> requiredVersionRepositoryProvider;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * These asserts check for null arguments only when the JVM runs with assertions enabled.
   * Otherwise a null is kept and surfaces as a NullPointerException at the first get().
   */
  public UIModule_ProvidesSplashActivityPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RequiredVersionRepository> requiredVersionRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    assert requiredVersionRepositoryProvider != null;
    this.requiredVersionRepositoryProvider = requiredVersionRepositoryProvider;
    assert purchasesRepositoryProvider != null;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SplashActivityPresenter get() {
    // Arguments are produced in the module method's parameter order: bus, config, authentication,
    // required version, purchases, preferences. Any reordering here has to match a change to
    // createSplashActivityPresenter. The factory keeps nothing between calls, and checkNotNull
    // rejects a null presenter with the message shown.
    return Preconditions.checkNotNull(module.createSplashActivityPresenter(eventBusProvider.get(), configRepositoryProvider.get(), authenticationRepositoryProvider.get(), requiredVersionRepositoryProvider.get(), purchasesRepositoryProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, with the result returned as the Factory interface.
   */
  public static Factory<SplashActivityPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<RequiredVersionRepository> requiredVersionRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    return new UIModule_ProvidesSplashActivityPresenterFactory(module, eventBusProvider, configRepositoryProvider, authenticationRepositoryProvider, requiredVersionRepositoryProvider, purchasesRepositoryProvider, appPreferencesProvider);
  }

}
