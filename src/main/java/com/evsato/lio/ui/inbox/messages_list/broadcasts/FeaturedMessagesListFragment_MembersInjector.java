/*
 * Dagger members injector: each injectMembers call takes one presenter from the provider and
 * writes it straight into the fragment's field. The fragment therefore has to be injected before
 * anything on it reads the presenter.
 */
package com.evsato.lio.ui.inbox.messages_list.broadcasts;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the presenter field of FeaturedMessagesListFragment.
 */
public final class FeaturedMessagesListFragment_MembersInjector
    implements MembersInjector<FeaturedMessagesListFragment> {
  private final Provider<FeaturedMessagesListPresenter> presenterProvider;

  public FeaturedMessagesListFragment_MembersInjector(
      Provider<FeaturedMessagesListPresenter> presenterProvider) {
    // Java asserts only run when assertions are enabled; otherwise a null provider is stored as is
    // and fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeaturedMessagesListFragment> create(
      Provider<FeaturedMessagesListPresenter> presenterProvider) {
    return new FeaturedMessagesListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeaturedMessagesListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() runs on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
