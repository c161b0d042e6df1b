/*
 * Dagger injector for the fragment: create builds it from two providers, and each injectMembers
 * call asks both providers for a value and writes it straight into the fragment's package-visible
 * fields. The fragment's onViewCreated calls the presenter, so injection has to happen before
 * that.
 */
package com.evsato.lio.ui.billing.fragment.consumable;

import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills ConsumableProductsFragment's showMessageBehaviour and
 * presenter fields.
 */
public final class ConsumableProductsFragment_MembersInjector
    implements MembersInjector<ConsumableProductsFragment> {
  private final Provider<ShowMessageBehaviour> showMessageBehaviourProvider;

  private final Provider<ConsumableProductsBillingPresenter> presenterProvider;

  public ConsumableProductsFragment_MembersInjector(
      Provider<ShowMessageBehaviour> showMessageBehaviourProvider,
      Provider<ConsumableProductsBillingPresenter> presenterProvider) {
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider fails at its first get in injectMembers.
    assert showMessageBehaviourProvider != null;
    this.showMessageBehaviourProvider = showMessageBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConsumableProductsFragment> create(
      Provider<ShowMessageBehaviour> showMessageBehaviourProvider,
      Provider<ConsumableProductsBillingPresenter> presenterProvider) {
    return new ConsumableProductsFragment_MembersInjector(
        showMessageBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ConsumableProductsFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.showMessageBehaviour = showMessageBehaviourProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
