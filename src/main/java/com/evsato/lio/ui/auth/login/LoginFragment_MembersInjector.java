/*
 * Dagger members injector for LoginFragment. It keeps one provider each for the presenter and the
 * waiting, error and keyboard behaviours. injectMembers assigns each field straight from its
 * provider.
 */
package com.evsato.lio.ui.auth.login;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector
  implements MembersInjector<LoginFragment>
{
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<WaitingBehaviour> waitingProvider;
  private final Provider<ShowErrorBehaviour> showErrorProvider;
  private final Provider<KeyboardBehaviour> keyboardProvider;
  
  public LoginFragment_MembersInjector(Provider<LoginPresenter> presenterProvider, Provider<WaitingBehaviour> waitingProvider, Provider<ShowErrorBehaviour> showErrorProvider, Provider<KeyboardBehaviour> keyboardProvider)
  {
    // These checks run only when the JVM has assertions enabled.
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
    assert (waitingProvider != null);
    this.waitingProvider = waitingProvider;
    assert (showErrorProvider != null);
    this.showErrorProvider = showErrorProvider;
    assert (keyboardProvider != null);
    this.keyboardProvider = keyboardProvider;
  }
  
  /**
   * Takes the same four providers in the same order as the constructor; because their type
   * arguments differ, a swapped pair does not compile.
   */
  public static MembersInjector<LoginFragment> create(Provider<LoginPresenter> presenterProvider, Provider<WaitingBehaviour> waitingProvider, Provider<ShowErrorBehaviour> showErrorProvider, Provider<KeyboardBehaviour> keyboardProvider)
  {
    return new LoginFragment_MembersInjector(presenterProvider, waitingProvider, showErrorProvider, keyboardProvider);
  }
  
  @Override
  public void injectMembers(LoginFragment instance)
  {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection. presenter must be set before getPresenter
    // reads it.
    instance.presenter = this.presenterProvider.get();
    instance.waitingBehaviour = this.waitingProvider.get();
    instance.showErrorBehaviour = this.showErrorProvider.get();
    instance.keyboardBehaviour = this.keyboardProvider.get();
  }
}
