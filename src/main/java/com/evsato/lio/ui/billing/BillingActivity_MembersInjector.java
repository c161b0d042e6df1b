/*
 * Fills the two BaseActivity members of a BillingActivity from providers given at construction.
 * create builds the injector, and injectMembers passes each provider to the static setters of
 * BaseActivity_MembersInjector. BillingActivity declares no injected fields of its own, so only
 * the inherited members are set.
 */
package com.evsato.lio.ui.billing;

import com.evsato.lio.ui.BaseActivityPresenter;
import com.evsato.lio.ui.BaseActivity_MembersInjector;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingActivity_MembersInjector
    implements MembersInjector<BillingActivity> {
  private final Provider<BaseActivityPresenter> baseActivityPresenter;
  private final Provider<ShowErrorBehaviour> showErrorBehaviour;

  public BillingActivity_MembersInjector(
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {
    // These null checks are assertions, so they run only when the JVM has assertions enabled;
    // otherwise a null provider is stored as given.
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenter = baseActivityPresenterProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviour = showErrorBehaviourProvider;
  }

  public static MembersInjector<BillingActivity> create(
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {
    return new BillingActivity_MembersInjector(
        baseActivityPresenterProvider, showErrorBehaviourProvider);
  }

  @Override
  public void injectMembers(BillingActivity instance) {
    // A null target fails at once, before either member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectBaseActivityPresenter(instance, baseActivityPresenter);
    BaseActivity_MembersInjector.injectShowErrorBehaviour(instance, showErrorBehaviour);
  }
}
