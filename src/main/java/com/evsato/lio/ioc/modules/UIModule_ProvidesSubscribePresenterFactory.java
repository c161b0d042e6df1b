/*
 * Produces SubscribePresenter from the same set of dependencies the onboarding factory uses:
 * EventBus, account and purchases repositories, IabHelper and ProductModelMapper. It calls
 * UIModule.createSubscribePresenter instead. On each get(), all dependencies except IabHelper are
 * resolved to instances, while the IabHelper provider itself is forwarded so the presenter
 * controls when a helper is created.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.subscribe.ProductModelMapper;
import com.evsato.lio.ui.subscribe.SubscribePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesSubscribePresenterFactory implements Factory<SubscribePresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  /**
   * This factory only stores this provider and never calls it; calling get() on it is left to the
   * presenter.
   */
  private final Provider<IabHelper> iabHelperProvider;

  private final Provider<ProductModelMapper> productModelMapperProvider;

  public UIModule_ProvidesSubscribePresenterFactory(UIModule module,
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
   * The bus, both repositories and the mapper are fetched anew on every call, and no presenter is
   * cached. A null return from the module raises a NullPointerException via checkNotNull.
   */
  @Override
  public SubscribePresenter get() {
    // the IabHelper provider itself is handed over, not an instance
    return Preconditions.checkNotNull(module.createSubscribePresenter(eventBusProvider.get(), accountRepositoryProvider.get(), purchasesRepositoryProvider.get(), iabHelperProvider, productModelMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the Factory interface.
   */
  public static Factory<SubscribePresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<IabHelper> iabHelperProvider,
      Provider<ProductModelMapper> productModelMapperProvider) {  
    return new UIModule_ProvidesSubscribePresenterFactory(module, eventBusProvider, accountRepositoryProvider, purchasesRepositoryProvider, iabHelperProvider, productModelMapperProvider);
  }

}
