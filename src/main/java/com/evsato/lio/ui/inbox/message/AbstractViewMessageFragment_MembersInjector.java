/*
 * Fills the fragment's waiting and error-display behaviour fields from two providers. They can be
 * set together through injectMembers or one at a time through the static helpers. Each call asks
 * its provider for a value, so a provider that creates new objects gives each injection its own
 * instance.
 */
package com.evsato.lio.ui.inbox.message;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractViewMessageFragment_MembersInjector
    implements MembersInjector<AbstractViewMessageFragment> {
  private Provider<ShowErrorBehaviour> showErrorProvider;
  private Provider<WaitingBehaviour> waitingProvider;

  public AbstractViewMessageFragment_MembersInjector(
      Provider<ShowErrorBehaviour> showErrorProvider, Provider<WaitingBehaviour> waitingProvider) {
    this.showErrorProvider = showErrorProvider;
    this.waitingProvider = waitingProvider;
  }

  @Override
  public void injectMembers(AbstractViewMessageFragment instance) {
    // Rejects a null fragment before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.waitingBehaviour = waitingProvider.get();
    instance.showErrorBehaviour = showErrorProvider.get();
  }

  /**
   * Sets one field without needing an injector instance, which a subclass injector can call for
   * its inherited fields.
   */
  public static void injectWaitingBehaviour(AbstractViewMessageFragment instance,
      Provider<WaitingBehaviour> waitingBehaviourProvider) {
    instance.waitingBehaviour = waitingBehaviourProvider.get();
  }

  public static void injectShowErrorBehaviour(AbstractViewMessageFragment instance,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {
    instance.showErrorBehaviour = showErrorBehaviourProvider.get();
  }
}
