/*
 * Stores one provider for each of the four fields a RegisterEmailAndPasswordFragment gets
 * injected. injectMembers then takes one object from each and assigns presenter, waiting, keyboard
 * and error behaviour in that order. The constructor and create take the providers in that same
 * order, and since the four types differ, a mix-up of arguments does not compile.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's presenter and behaviour fields. This must run before any of them is used,
 * for example by getPresenter.
 */
public final class RegisterEmailAndPasswordFragment_MembersInjector implements MembersInjector<RegisterEmailAndPasswordFragment> {
  private final Provider<RegisterEmailAndPasswordPresenter> presenterProvider;

  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<KeyboardBehaviour> keyboardBehaviourProvider;

  private final Provider<ShowErrorBehaviour> errorBehaviourProvider;

  public RegisterEmailAndPasswordFragment_MembersInjector(Provider<RegisterEmailAndPasswordPresenter> presenterProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<ShowErrorBehaviour> errorBehaviourProvider) {  
    // With assertions disabled, which is the Java default, these checks do nothing and a null
    // provider surfaces as a NullPointerException only when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert keyboardBehaviourProvider != null;
    this.keyboardBehaviourProvider = keyboardBehaviourProvider;
    assert errorBehaviourProvider != null;
    this.errorBehaviourProvider = errorBehaviourProvider;
  }

  public static MembersInjector<RegisterEmailAndPasswordFragment> create(Provider<RegisterEmailAndPasswordPresenter> presenterProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<ShowErrorBehaviour> errorBehaviourProvider) {  
      return new RegisterEmailAndPasswordFragment_MembersInjector(presenterProvider, waitingBehaviourProvider, keyboardBehaviourProvider, errorBehaviourProvider);
  }

  @Override
  public void injectMembers(RegisterEmailAndPasswordFragment instance) {  
    // The check comes before any provider is asked, so a null instance leaves the providers
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment.onCreateView reads getPresenter right after injectDependencies, so the
    // presenter set here is in place when it is read and registered.
    instance.presenter = presenterProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.keyboardBehaviour = keyboardBehaviourProvider.get();
    instance.errorBehaviour = errorBehaviourProvider.get();
  }
}
