package com.evsato.lio.ui.inbox.messages_carousel.featured;

import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the waiting behaviour through the parent fragment's injector and
 * then the presenter.
 */
public final class FeaturedMessagesCarouselFragment_MembersInjector
    implements MembersInjector<FeaturedMessagesCarouselFragment> {
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<FeaturedMessagesCarouselPresenter> presenterProvider;

  public FeaturedMessagesCarouselFragment_MembersInjector(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<FeaturedMessagesCarouselPresenter> presenterProvider) {
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeaturedMessagesCarouselFragment> create(
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<FeaturedMessagesCarouselPresenter> presenterProvider) {
    return new FeaturedMessagesCarouselFragment_MembersInjector(waitingBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FeaturedMessagesCarouselFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractMessagesCarouselFragment_MembersInjector.injectWaitingBehaviour(
        instance, waitingBehaviourProvider);
    instance.presenter = presenterProvider.get();
  }
}
