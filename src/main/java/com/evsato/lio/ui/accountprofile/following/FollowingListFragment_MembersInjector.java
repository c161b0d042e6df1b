/*
 * Fills the fragment's four @Inject fields from Dagger providers, one provider per field, passed
 * to create or the constructor. Each injectMembers call asks every provider for a value, so a
 * provider that builds new objects gives each injection fresh ones. The fields are package-private
 * so this class, in the same package, can assign them directly.
 */
package com.evsato.lio.ui.accountprofile.following;

import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingListFragment_MembersInjector implements MembersInjector<FollowingListFragment> {
  private final Provider<FollowingListPresenter> presenterProvider;
  private final Provider<ShowErrorBehaviour> errorBehaviourProvider;
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;
  private final Provider<EmptyStateBehaviour> emptyStateBehaviourProvider;

  public FollowingListFragment_MembersInjector(
      Provider<FollowingListPresenter> presenterProvider,
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<EmptyStateBehaviour> emptyStateBehaviourProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails on its first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert errorBehaviourProvider != null;
    this.errorBehaviourProvider = errorBehaviourProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert emptyStateBehaviourProvider != null;
    this.emptyStateBehaviourProvider = emptyStateBehaviourProvider;
  }

  public static MembersInjector<FollowingListFragment> create(
      Provider<FollowingListPresenter> presenterProvider,
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<EmptyStateBehaviour> emptyStateBehaviourProvider) {
    return new FollowingListFragment_MembersInjector(
        presenterProvider, errorBehaviourProvider, waitingBehaviourProvider, emptyStateBehaviourProvider);
  }

  @Override
  public void injectMembers(FollowingListFragment instance) {
    // An explicit check gives a clear message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is set independently, so no assignment depends on another during injection.
    instance.presenter = presenterProvider.get();
    instance.errorBehaviour = errorBehaviourProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.emptyStateBehaviour = emptyStateBehaviourProvider.get();
  }
}
