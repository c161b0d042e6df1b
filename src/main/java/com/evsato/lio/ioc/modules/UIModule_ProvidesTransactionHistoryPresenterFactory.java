/*
 * Creates TransactionHistoryPresenter on demand: get() resolves an EventBus and a
 * TransactionRepository from the stored providers and passes them to
 * UIModule.createTransactionHistoryPresenter. Nothing is resolved at construction.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.transaction.TransactionRepository;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesTransactionHistoryPresenterFactory implements Factory<TransactionHistoryPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Null checks here depend on assertions being enabled; with them off, a null provider fails only
   * when get() dereferences it.
   */
  public UIModule_ProvidesTransactionHistoryPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public TransactionHistoryPresenter get() {
    // Both providers are queried on each call and the result is not kept, so repeated calls return
    // whatever the module method produces. A null result is turned into a NullPointerException.
    return Preconditions.checkNotNull(module.createTransactionHistoryPresenter(eventBusProvider.get(), transactionRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionHistoryPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {  
    return new UIModule_ProvidesTransactionHistoryPresenterFactory(module, eventBusProvider, transactionRepositoryProvider);
  }

}
