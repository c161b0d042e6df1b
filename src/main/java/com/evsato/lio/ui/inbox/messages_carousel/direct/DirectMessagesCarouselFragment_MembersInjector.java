package com.evsato.lio.ui.inbox.messages_carousel.direct;

import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the waiting behaviour through the parent fragment's injector and
 * then the presenter.
 */
public final class DirectMessagesCarouselFragment_MembersInjector
    implements MembersInjector<DirectMessagesCarouselFragment> {
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<DirectMessagesCarouselPresenter> presenterProvider;

  public DirectMessagesCarouselFragment_MembersInjector(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<DirectMessagesCarouselPresenter> presenterProvider) {
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DirectMessagesCarouselFragment> create(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<DirectMessagesCarouselPresenter> presenterProvider) {
    return new DirectMessagesCarouselFragment_MembersInjector(waitingBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DirectMessagesCarouselFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractMessagesCarouselFragment_MembersInjector.injectWaitingBehaviour(
        instance, waitingBehaviourProvider);
    instance.presenter = presenterProvider.get();
  }
}
