package com.evsato.lio.ui.inbox.messages_carousel.broadcast;

import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the waiting behaviour through the parent fragment's injector and
 * then the presenter.
 */
public final class BroadcastMessagesCarouselFragment_MembersInjector
    implements MembersInjector<BroadcastMessagesCarouselFragment> {
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<BroadcastMessagesCarouselPresenter> presenterProvider;

  public BroadcastMessagesCarouselFragment_MembersInjector(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<BroadcastMessagesCarouselPresenter> presenterProvider) {
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BroadcastMessagesCarouselFragment> create(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<BroadcastMessagesCarouselPresenter> presenterProvider) {
    return new BroadcastMessagesCarouselFragment_MembersInjector(waitingBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BroadcastMessagesCarouselFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractMessagesCarouselFragment_MembersInjector.injectWaitingBehaviour(
        instance, waitingBehaviourProvider);
    instance.presenter = presenterProvider.get();
  }
}
