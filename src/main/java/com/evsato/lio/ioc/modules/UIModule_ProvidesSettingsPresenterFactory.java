/*
 * Supplies SettingsPresenter instances to the Dagger graph. It holds the UIModule and one Provider
 * per dependency, and on each get() it pulls an EventBus and the account, authentication,
 * messaging, purchases and config repositories and passes them to
 * UIModule.createSettingsPresenter. Construction only stores references and resolves no
 * dependency, so the required order is create or the constructor first, then get() any number of
 * times.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.ui.settings.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Java assert statements run only when assertions are enabled. With them off, a null argument is
   * stored silently and the failure shows up later as a NullPointerException inside get().
   */
  public UIModule_ProvidesSettingsPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    assert purchasesRepositoryProvider != null;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each provider is asked once per call, left to right, in the parameter order
    // createSettingsPresenter expects. The factory keeps no instance between calls, so every get()
    // returns whatever the module method yields that time. A null result makes
    // Preconditions.checkNotNull throw a NullPointerException carrying the quoted message, so null
    // never reaches the injection site.
    return Preconditions.checkNotNull(module.createSettingsPresenter(eventBusProvider.get(), accountRepositoryProvider.get(), authenticationRepositoryProvider.get(), messagingRepositoryProvider.get(), purchasesRepositoryProvider.get(), configRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<SettingsPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {  
    return new UIModule_ProvidesSettingsPresenterFactory(module, eventBusProvider, accountRepositoryProvider, authenticationRepositoryProvider, messagingRepositoryProvider, purchasesRepositoryProvider, configRepositoryProvider);
  }

}
