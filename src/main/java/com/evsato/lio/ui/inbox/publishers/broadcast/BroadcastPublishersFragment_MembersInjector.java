/*
 * Each injectMembers call sets two fields, the empty state first and then the presenter, each from
 * one get() on its provider. The fragment uses both from onViewCreated on, so injection has to
 * happen earlier.
 */
package com.evsato.lio.ui.inbox.publishers.broadcast;

import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills BroadcastPublishersFragment's empty state behaviour and
 * presenter.
 */
public final class BroadcastPublishersFragment_MembersInjector
    implements MembersInjector<BroadcastPublishersFragment> {
  private final Provider<EmptyStateBehaviour> emptyStateProvider;

  private final Provider<BroadcastPublishersPresenter> presenterProvider;

  public BroadcastPublishersFragment_MembersInjector(
      Provider<EmptyStateBehaviour> emptyStateProvider,
      Provider<BroadcastPublishersPresenter> presenterProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails later, at
    // get().
    assert emptyStateProvider != null;
    this.emptyStateProvider = emptyStateProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BroadcastPublishersFragment> create(
      Provider<EmptyStateBehaviour> emptyStateProvider,
      Provider<BroadcastPublishersPresenter> presenterProvider) {
    return new BroadcastPublishersFragment_MembersInjector(emptyStateProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BroadcastPublishersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting a fragment twice replaces both fields with whatever the providers return next.
    instance.emptyState = emptyStateProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
