/*
 * Injects the search fragment's five fields from their own providers: the presenter, the error,
 * waiting and empty-state behaviours, and the event bus. The constructor stores the providers and
 * checks each one with an assert. create is a static shortcut to that constructor. injectMembers
 * rejects a null fragment with a NullPointerException and then calls get on every provider in a
 * fixed order.
 */
package com.evsato.lio.ui.discover.search;

import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;

  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<EmptyStateBehaviour> emptyStateBehaviourProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
   * shows up as a NullPointerException when injectMembers calls get on it.
   */
  public SearchFragment_MembersInjector(Provider<SearchPresenter> presenterProvider, Provider<ShowErrorBehaviour> showErrorBehaviourProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<EmptyStateBehaviour> emptyStateBehaviourProvider, Provider<EventBus> eventBusProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert emptyStateBehaviourProvider != null;
    this.emptyStateBehaviourProvider = emptyStateBehaviourProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchPresenter> presenterProvider, Provider<ShowErrorBehaviour> showErrorBehaviourProvider, Provider<WaitingBehaviour> waitingBehaviourProvider, Provider<EmptyStateBehaviour> emptyStateBehaviourProvider, Provider<EventBus> eventBusProvider) {  
    return new SearchFragment_MembersInjector(presenterProvider, showErrorBehaviourProvider, waitingBehaviourProvider, emptyStateBehaviourProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call to injectMembers calls get again, and whether shared instances come back is up to
    // each provider's scope.
    instance.presenter = presenterProvider.get();
    instance.showErrorBehaviour = showErrorBehaviourProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.emptyStateBehaviour = emptyStateBehaviourProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
