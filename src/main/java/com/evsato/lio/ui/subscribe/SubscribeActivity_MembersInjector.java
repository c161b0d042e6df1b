/*
 * Fills a SubscribeActivity's message behaviour and presenter fields from two providers, in that
 * order, each time injectMembers runs. Both providers are checked with asserts at construction,
 * and those asserts only run when assertions are enabled.
 */
package com.evsato.lio.ui.subscribe;

import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeActivity_MembersInjector implements MembersInjector<SubscribeActivity> {
  private final Provider<ShowMessageBehaviour> messageBehaviourProvider;

  private final Provider<SubscribePresenter> presenterProvider;

  public SubscribeActivity_MembersInjector(
      Provider<ShowMessageBehaviour> messageBehaviourProvider,
      Provider<SubscribePresenter> presenterProvider) {  
    assert messageBehaviourProvider != null;
    this.messageBehaviourProvider = messageBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscribeActivity> create(
      Provider<ShowMessageBehaviour> messageBehaviourProvider,
      Provider<SubscribePresenter> presenterProvider) {
    return new SubscribeActivity_MembersInjector(messageBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SubscribeActivity instance) {
    if (instance == null) {
      // A null activity is rejected before either provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.showMessageBehaviour = messageBehaviourProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
