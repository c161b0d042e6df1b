/*
 * Produces CaptionAndCostPresenter objects by fetching an event bus, config, messaging and account
 * repositories and a BitmapUtils from their providers and passing them to
 * UIModule.createCaptionAndCostPresenter. Both get and provideProcessSnapPresenter rebuild the
 * presenter on every call. A null from the module raises a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.ui.sendmessage.captionandcost.CaptionAndCostPresenter;
import com.evsato.lio.util.BitmapUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesProcessSnapPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<BitmapUtils> bitmapUtilsProvider;

  public UIModule_ProvidesProcessSnapPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BitmapUtils> bitmapUtilsProvider) {  
    // As in the sibling factories, nulls are caught here only if assertions are on; otherwise they
    // surface when provideProcessSnapPresenter dereferences them.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
  }

  @Override
  public Object get() {
    return provideProcessSnapPresenter();
  }

  /**
   * Returns a CaptionAndCostPresenter; the five providers are queried in order before the module
   * is called, so a provider that throws prevents the module call entirely.
   */
  public CaptionAndCostPresenter provideProcessSnapPresenter() {  
    return Preconditions.checkNotNull(
        module.createCaptionAndCostPresenter(
            eventBusProvider.get(), 
            configRepositoryProvider.get(), 
            messagingRepositoryProvider.get(), 
            accountRepositoryProvider.get(), 
            bitmapUtilsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point; the returned Factory is typed to CaptionAndCostPresenter.
   */
  public static Factory<CaptionAndCostPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BitmapUtils> bitmapUtilsProvider) {  
    return new UIModule_ProvidesProcessSnapPresenterFactory(module, eventBusProvider, configRepositoryProvider, messagingRepositoryProvider, accountRepositoryProvider, bitmapUtilsProvider);
  }
}
