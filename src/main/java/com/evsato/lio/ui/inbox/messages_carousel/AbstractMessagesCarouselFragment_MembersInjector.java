/*
 * Sets the carousel base fragment's waitingBehaviour from a provider, either through injectMembers
 * on an instance or through the static injectWaitingBehaviour.
 */
package com.evsato.lio.ui.inbox.messages_carousel;

import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills AbstractMessagesCarouselFragment's waiting behaviour. The
 * static helper lets the injectors of the carousels fill the same field.
 */
public final class AbstractMessagesCarouselFragment_MembersInjector
    implements MembersInjector<AbstractMessagesCarouselFragment> {
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  public AbstractMessagesCarouselFragment_MembersInjector(
      Provider<WaitingBehaviour> waitingBehaviourProvider) {
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
  }

  public static MembersInjector<AbstractMessagesCarouselFragment> create(
      Provider<WaitingBehaviour> waitingBehaviourProvider) {
    return new AbstractMessagesCarouselFragment_MembersInjector(waitingBehaviourProvider);
  }

  @Override
  public void injectMembers(AbstractMessagesCarouselFragment instance) {
    if (instance == null) {
      // A null instance fails here with a clear message rather than at the field write below.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call overwrites the field with whatever the provider returns.
    instance.waitingBehaviour = waitingBehaviourProvider.get();
  }

  /**
   * Takes the provider as an argument, so a caller can fill the field without building this
   * injector.
   */
  public static void injectWaitingBehaviour(
      AbstractMessagesCarouselFragment instance, Provider<WaitingBehaviour> waitingBehaviourProvider) {
    // No null check here: a null instance throws a bare NullPointerException at this assignment.
    instance.waitingBehaviour = waitingBehaviourProvider.get();
  }
}
