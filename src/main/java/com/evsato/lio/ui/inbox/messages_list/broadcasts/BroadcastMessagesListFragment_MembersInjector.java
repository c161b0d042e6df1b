package com.evsato.lio.ui.inbox.messages_list.broadcasts;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the presenter field of BroadcastMessagesListFragment.
 */
public final class BroadcastMessagesListFragment_MembersInjector
    implements MembersInjector<BroadcastMessagesListFragment> {
  private final Provider<BroadcastMessagesListPresenter> presenterProvider;

  public BroadcastMessagesListFragment_MembersInjector(
      Provider<BroadcastMessagesListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BroadcastMessagesListFragment> create(
      Provider<BroadcastMessagesListPresenter> presenterProvider) {
    return new BroadcastMessagesListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BroadcastMessagesListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
