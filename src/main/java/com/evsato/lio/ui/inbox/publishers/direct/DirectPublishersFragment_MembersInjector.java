/*
 * Sets the fragment's two fields, empty state and presenter, from their providers on each
 * injectMembers call. The static injectEmptyState and injectPresenter methods each set just one
 * field from a given provider. All of these write the fields directly, so the fragment has to keep
 * them visible from this package.
 */
package com.evsato.lio.ui.inbox.publishers.direct;

import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills DirectPublishersFragment's empty state behaviour and
 * presenter.
 */
public final class DirectPublishersFragment_MembersInjector
    implements MembersInjector<DirectPublishersFragment> {
  private final Provider<EmptyStateBehaviour> emptyStateProvider;

  private final Provider<DirectPublishersPresenter> presenterProvider;

  public DirectPublishersFragment_MembersInjector(
      Provider<EmptyStateBehaviour> emptyStateProvider,
      Provider<DirectPublishersPresenter> presenterProvider) {
    assert emptyStateProvider != null;
    this.emptyStateProvider = emptyStateProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DirectPublishersFragment> create(
      Provider<EmptyStateBehaviour> emptyStateProvider,
      Provider<DirectPublishersPresenter> presenterProvider) {
    return new DirectPublishersFragment_MembersInjector(emptyStateProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DirectPublishersFragment instance) {
    // A null fragment fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.emptyState = emptyStateProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, the static methods do not check for null, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectEmptyState(
      DirectPublishersFragment instance, Provider<EmptyStateBehaviour> emptyStateProvider) {
    instance.emptyState = emptyStateProvider.get();
  }

  /**
   * Sets only the presenter and leaves emptyState as it is.
   */
  public static void injectPresenter(
      DirectPublishersFragment instance, Provider<DirectPublishersPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
