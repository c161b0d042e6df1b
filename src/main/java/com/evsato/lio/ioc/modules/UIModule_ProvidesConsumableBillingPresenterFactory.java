/*
 * Builds a ConsumableProductsBillingPresenter through
 * UIModule.createConsumableProductsBillingPresenter from an IabHelper source, an EventBus, a
 * PurchasesRepository and an AccountRepository. Unlike the other three dependencies, the IabHelper
 * is not resolved here: the provider itself is passed to the module, which decides when and how
 * often to call it.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsBillingPresenter;
import com.evsato.lio.ui.billing.util.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesConsumableBillingPresenterFactory implements Factory<ConsumableProductsBillingPresenter> {
  private final UIModule module;
  private final Provider<IabHelper> iabHelperProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<PurchasesRepository> purchasesRepositoryProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  /**
   * Null arguments are caught only by these asserts, which run solely with JVM assertions enabled.
   */
  public UIModule_ProvidesConsumableBillingPresenterFactory(UIModule module, Provider<IabHelper> iabHelperProvider, Provider<EventBus> eventBusProvider, Provider<PurchasesRepository> purchasesRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert purchasesRepositoryProvider != null;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override public ConsumableProductsBillingPresenter get() {  
    // iabHelperProvider goes in without .get(), so no IabHelper is created at this point. The
    // event bus, purchases repository and account repository are resolved left to right, and a
    // null presenter raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
    		module.createConsumableProductsBillingPresenter(iabHelperProvider, eventBusProvider.get(), purchasesRepositoryProvider.get(), accountRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  /**
   * Returns a new factory typed as Factory, with the same arguments and checks as the constructor.
   */
  public static Factory<ConsumableProductsBillingPresenter> create(UIModule module, Provider<IabHelper> iabHelperProvider, Provider<EventBus> eventBusProvider, Provider<PurchasesRepository> purchasesRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {  
    return new UIModule_ProvidesConsumableBillingPresenterFactory(module, iabHelperProvider, eventBusProvider, purchasesRepositoryProvider, accountRepositoryProvider); 
  }
}
