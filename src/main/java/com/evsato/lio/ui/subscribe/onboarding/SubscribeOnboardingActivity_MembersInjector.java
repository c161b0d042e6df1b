/*
 * Fills a SubscribeOnboardingActivity's injected fields for Dagger, holding one Provider per
 * field. injectMembers first sets the two BaseActivity fields through
 * BaseActivity_MembersInjector, then takes the presenter from its provider, so each call gets
 * whatever that provider returns at that moment. A null instance is rejected with a
 * NullPointerException.
 */
package com.evsato.lio.ui.subscribe.onboarding;

import com.evsato.lio.ui.BaseActivityPresenter;
import com.evsato.lio.ui.BaseActivity_MembersInjector;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeOnboardingActivity_MembersInjector implements MembersInjector<SubscribeOnboardingActivity> {
  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;

  private final Provider<SubscribeOnboardingPresenter> presenterProvider;

  public SubscribeOnboardingActivity_MembersInjector(
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<SubscribeOnboardingPresenter> presenterProvider) {  
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider is stored and fails later in injectMembers.
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<SubscribeOnboardingActivity> create(
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<SubscribeOnboardingPresenter> presenterProvider) {  
      return new SubscribeOnboardingActivity_MembersInjector(baseActivityPresenterProvider, showErrorBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SubscribeOnboardingActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass field, following the class hierarchy.
    BaseActivity_MembersInjector.injectBaseActivityPresenter(instance, baseActivityPresenterProvider);
    BaseActivity_MembersInjector.injectShowErrorBehaviour(instance, showErrorBehaviourProvider);
    instance.presenter = presenterProvider.get();
  }
}
