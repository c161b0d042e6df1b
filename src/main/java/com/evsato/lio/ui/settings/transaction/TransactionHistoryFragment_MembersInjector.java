/*
 * Fills TransactionHistoryFragment's four injected fields from providers. The constructor, or
 * create, stores one provider per field, and injectMembers takes a value from each and writes it
 * into the fragment. Each injectMembers call asks every provider again, so whether values are
 * shared depends on how the providers are scoped.
 */
package com.evsato.lio.ui.settings.transaction;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TransactionHistoryFragment_MembersInjector implements MembersInjector<TransactionHistoryFragment> {
  private final Provider<ShowErrorBehaviour> showErrorProvider;
  private final Provider<WaitingBehaviour> waitingProvider;
  private final Provider<TransactionHistoryPresenter> presenterProvider;
  private final Provider<EventBus> eventBusProvider;

  public TransactionHistoryFragment_MembersInjector(Provider<ShowErrorBehaviour> showErrorProvider,
      Provider<WaitingBehaviour> waitingProvider,
      Provider<TransactionHistoryPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks run only when Java assertions are enabled.
    assert showErrorProvider != null;
    this.showErrorProvider = showErrorProvider;
    assert waitingProvider != null;
    this.waitingProvider = waitingProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(TransactionHistoryFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorBehaviour = showErrorProvider.get();
    instance.waitingBehaviour = waitingProvider.get();
    instance.presenter = presenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<TransactionHistoryFragment> create(
      Provider<ShowErrorBehaviour> showErrorProvider,
      Provider<WaitingBehaviour> waitingProvider,
      Provider<TransactionHistoryPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new TransactionHistoryFragment_MembersInjector(showErrorProvider, waitingProvider, presenterProvider, eventBusProvider);
  }
}
