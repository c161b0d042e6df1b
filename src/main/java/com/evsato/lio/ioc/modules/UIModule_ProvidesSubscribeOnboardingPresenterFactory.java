/*
 * Produces SubscribeOnboardingPresenter from the UIModule plus providers for the EventBus, the
 * account and purchases repositories, IabHelper and ProductModelMapper. On get(), four of these
 * are resolved to instances, but the IabHelper provider is forwarded whole to
 * createSubscribeOnboardingPresenter. The presenter can therefore request a helper when it needs
 * one instead of receiving one at construction.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.subscribe.ProductModelMapper;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesSubscribeOnboardingPresenterFactory implements Factory<SubscribeOnboardingPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  /**
   * Stored as a Provider and never called by this factory; the presenter that receives it decides
   * when, or whether, an IabHelper is obtained.
   */
  private final Provider<IabHelper> iabHelperProvider;

  private final Provider<ProductModelMapper> productModelMapperProvider;

  public UIModule_ProvidesSubscribeOnboardingPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<IabHelper> iabHelperProvider,
      Provider<ProductModelMapper> productModelMapperProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert purchasesRepositoryProvider != null;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
    assert productModelMapperProvider != null;
    this.productModelMapperProvider = productModelMapperProvider;
  }

  /**
   * Each call resolves the bus, both repositories and the mapper afresh, in that parameter order,
   * and stores nothing. A null from the module method becomes a NullPointerException with the
   * quoted message.
   */
  @Override
  public SubscribeOnboardingPresenter get() {
    // the IabHelper provider itself is handed over, not an instance
    return Preconditions.checkNotNull(module.createSubscribeOnboardingPresenter(eventBusProvider.get(), accountRepositoryProvider.get(), purchasesRepositoryProvider.get(), iabHelperProvider, productModelMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking its arguments in exactly the same order.
   */
  public static Factory<SubscribeOnboardingPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<IabHelper> iabHelperProvider,
      Provider<ProductModelMapper> productModelMapperProvider) {  
    return new UIModule_ProvidesSubscribeOnboardingPresenterFactory(module, eventBusProvider, accountRepositoryProvider, purchasesRepositoryProvider, iabHelperProvider, productModelMapperProvider);
  }

}
