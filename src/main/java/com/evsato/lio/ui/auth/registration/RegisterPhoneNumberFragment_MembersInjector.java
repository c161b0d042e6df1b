/*
 * Same scheme as the email-and-password fragment's injector, but for the phone presenter. Four
 * providers are kept from construction, and each injectMembers call takes one object from each and
 * writes it straight into the fragment's package-visible fields.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's presenter and behaviour fields. The presenter comes first here, then the
 * error behaviour.
 */
public final class RegisterPhoneNumberFragment_MembersInjector implements MembersInjector<RegisterPhoneNumberFragment> {
  private final Provider<RegisterPhoneNumberPresenter> presenterProvider;

  private final Provider<ShowErrorBehaviour> errorBehaviourProvider;

  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<KeyboardBehaviour> keyboardBehaviourProvider;

  /**
   * Parameter order here is presenter, error, waiting, keyboard, unlike the email fragment's
   * injector, whose error provider comes last; since all four types differ, passing them out of
   * order does not compile.
   */
  public RegisterPhoneNumberFragment_MembersInjector(Provider<RegisterPhoneNumberPresenter> presenterProvider, Provider<ShowErrorBehaviour> errorBehaviourProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider) {  
    // These asserts are skipped unless assertions are enabled, and then a null provider is only
    // found when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert errorBehaviourProvider != null;
    this.errorBehaviourProvider = errorBehaviourProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert keyboardBehaviourProvider != null;
    this.keyboardBehaviourProvider = keyboardBehaviourProvider;
  }

  public static MembersInjector<RegisterPhoneNumberFragment> create(Provider<RegisterPhoneNumberPresenter> presenterProvider, Provider<ShowErrorBehaviour> errorBehaviourProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider) {  
      return new RegisterPhoneNumberFragment_MembersInjector(presenterProvider, errorBehaviourProvider, waitingBehaviourProvider, keyboardBehaviourProvider);
  }

  @Override
  public void injectMembers(RegisterPhoneNumberFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets what its provider returns at this call; the injector caches nothing, so a
    // second injection asks the providers again.
    instance.presenter = presenterProvider.get();
    instance.errorBehaviour = errorBehaviourProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.keyboardBehaviour = keyboardBehaviourProvider.get();
  }
}
