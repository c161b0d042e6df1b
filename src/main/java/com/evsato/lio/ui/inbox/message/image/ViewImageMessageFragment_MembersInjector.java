/*
 * Fills the fragment's injected fields from three providers: the waiting and error behaviours go
 * through the parent class's injector helpers, and the presenter is taken from its provider and
 * assigned directly. create builds an injector from the same three providers.
 */
package com.evsato.lio.ui.inbox.message.image;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewImageMessageFragment_MembersInjector implements MembersInjector<ViewImageMessageFragment> {
  private final Provider<WaitingBehaviour> waitingBehaviour;
  private final Provider<ShowErrorBehaviour> showErrorBehaviour;
  private final Provider<ViewImageMessagePresenter> presenterProvider;

  public ViewImageMessageFragment_MembersInjector(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<ViewImageMessagePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // the null dereference happens during injectMembers.
    assert waitingBehaviourProvider != null;
    this.waitingBehaviour = waitingBehaviourProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviour = showErrorBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewImageMessageFragment> create(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<ViewImageMessagePresenter> presenterProvider) {
    return new ViewImageMessageFragment_MembersInjector(
        waitingBehaviourProvider, showErrorBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ViewImageMessageFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractViewMessageFragment_MembersInjector.injectWaitingBehaviour(
        instance, waitingBehaviour);
    AbstractViewMessageFragment_MembersInjector.injectShowErrorBehaviour(
        instance, showErrorBehaviour);
    // Each injection makes a new get call, so whether fragments share a presenter depends on the
    // provider behind it.
    instance.presenter = presenterProvider.get();
  }
}
