/*
 * Fills the fragment's four injected fields from the providers it was built with, calling get on
 * each provider once per injectMembers call. The constructor's asserts check for null providers
 * only when Java assertions are enabled, whereas the check on the target always runs. create is a
 * static factory that does the same as the constructor.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateAccountFragment_MembersInjector implements MembersInjector<ActivateAccountFragment> {
  private final Provider<ShowErrorBehaviour> errorBehaviourProvider;
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;
  private final Provider<KeyboardBehaviour> keyboardBehaviourProvider;
  private final Provider<ActivateAccountPresenter> presenterProvider;

  public ActivateAccountFragment_MembersInjector(Provider<ShowErrorBehaviour> errorBehaviourProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<ActivateAccountPresenter> presenterProvider) {
    assert errorBehaviourProvider != null;
    this.errorBehaviourProvider = errorBehaviourProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert keyboardBehaviourProvider != null;
    this.keyboardBehaviourProvider = keyboardBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivateAccountFragment instance) {
    // Rejects a null target with a descriptive message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per injection means whether instances are shared depends on each provider's own
    // scope.
    instance.errorBehaviour = errorBehaviourProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.keyboardBehaviour = keyboardBehaviourProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActivateAccountFragment> create(Provider<ShowErrorBehaviour> errorBehaviourProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<ActivateAccountPresenter> presenterProvider) {  
      return new ActivateAccountFragment_MembersInjector(errorBehaviourProvider, waitingBehaviourProvider, keyboardBehaviourProvider, presenterProvider);
  }
}
