/*
 * Dagger members injector that fills the video fragment's injected fields. It is built with one
 * provider for each dependency. For each instance, it delegates the two base-class behaviours to
 * the parent fragment's injector and then sets the presenter from its provider. The presenter is
 * only set when injectMembers runs.
 */
package com.evsato.lio.ui.inbox.message.video;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewVideoMessageFragment_MembersInjector implements MembersInjector<ViewVideoMessageFragment> {
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;
  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;
  private final Provider<ViewVideoMessagePresenter> presenterProvider;

  public ViewVideoMessageFragment_MembersInjector(Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<ShowErrorBehaviour> showErrorBehaviourProvider, Provider<ViewVideoMessagePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled, so null providers are otherwise
    // accepted.
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same three providers as the constructor.
   */
  public static MembersInjector<ViewVideoMessageFragment> create(Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<ShowErrorBehaviour> showErrorBehaviourProvider, Provider<ViewVideoMessagePresenter> presenterProvider) {
    return new ViewVideoMessageFragment_MembersInjector(waitingBehaviourProvider, showErrorBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ViewVideoMessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go through the parent injector's static helpers so that their injection
    // logic stays in one place.
    AbstractViewMessageFragment_MembersInjector.injectWaitingBehaviour(instance, waitingBehaviourProvider);
    AbstractViewMessageFragment_MembersInjector.injectShowErrorBehaviour(instance, showErrorBehaviourProvider);
    // Each call obtains a presenter from the provider. Whether it is shared or new depends on the
    // provider's binding.
    instance.presenter = presenterProvider.get();
  }
}
