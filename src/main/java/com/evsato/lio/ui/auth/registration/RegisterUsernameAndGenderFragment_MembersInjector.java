/*
 * Fills the fragment's presenter and behaviour fields from Dagger providers. create() builds the
 * injector, and injectMembers calls get() once per field, in a fixed order, each time it runs.
 * Whether repeated injections share instances depends on how the providers are scoped.
 */
package com.evsato.lio.ui.auth.registration;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterUsernameAndGenderFragment_MembersInjector implements MembersInjector<RegisterUsernameAndGenderFragment> {
  private final Provider<RegisterUsernameAndGenderPresenter> presenterProvider;

  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<KeyboardBehaviour> keyboardBehaviourProvider;

  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;

  /**
   * These asserts run only when JVM assertions are enabled. Otherwise a null provider fails later,
   * at get() time.
   */
  public RegisterUsernameAndGenderFragment_MembersInjector(Provider<RegisterUsernameAndGenderPresenter> presenterProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert keyboardBehaviourProvider != null;
    this.keyboardBehaviourProvider = keyboardBehaviourProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
  }

  public static MembersInjector<RegisterUsernameAndGenderFragment> create(Provider<RegisterUsernameAndGenderPresenter> presenterProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {  
      return new RegisterUsernameAndGenderFragment_MembersInjector(presenterProvider, waitingBehaviourProvider, keyboardBehaviourProvider, showErrorBehaviourProvider);
  }

  @Override
  public void injectMembers(RegisterUsernameAndGenderFragment instance) {  
    // A null instance fails immediately, with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() call per field. The presenter is set first, followed by the three behaviours.
    instance.presenter = presenterProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.keyboardBehaviour = keyboardBehaviourProvider.get();
    instance.showErrorBehaviour = showErrorBehaviourProvider.get();
  }
}
