/*
 * Fills the four injected fields of a UserFragment from Dagger providers. create and the
 * constructor only store the providers; injectMembers asks each provider for a value at call time
 * and assigns it, so whether a fragment gets a new or a shared instance depends on the provider.
 */
package com.evsato.lio.ui.userprofile;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<ShowErrorBehaviour> errorBehaviourProvider;

  private final Provider<ShowMessageBehaviour> messageBehaviourProvider;

  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<UserPresenter> presenterProvider;

  public UserFragment_MembersInjector(
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<ShowMessageBehaviour> messageBehaviourProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<UserPresenter> presenterProvider) {
    // assert runs only when assertions are enabled; with them off a null provider is stored and
    // fails later in injectMembers.
    assert errorBehaviourProvider != null;
    this.errorBehaviourProvider = errorBehaviourProvider;
    assert messageBehaviourProvider != null;
    this.messageBehaviourProvider = messageBehaviourProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<ShowMessageBehaviour> messageBehaviourProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<UserPresenter> presenterProvider) {
    return new UserFragment_MembersInjector(
        errorBehaviourProvider, messageBehaviourProvider, waitingBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // The explicit check gives a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per field on every injection.
    instance.errorBehaviour = errorBehaviourProvider.get();
    instance.messageBehaviour = messageBehaviourProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
