/*
 * Dagger members injector that fills SubscribeMenuView's package-private presenter field from a
 * provider, rejecting a null instance with a NullPointerException and otherwise overwriting the
 * field on every call.
 */
package com.evsato.lio.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills SubscribeMenuView's presenter field.
 */
public final class SubscribeMenuView_MembersInjector implements MembersInjector<SubscribeMenuView> {
  private final Provider<SubscribeMenuPresenter> presenterProvider;

  public SubscribeMenuView_MembersInjector(Provider<SubscribeMenuPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscribeMenuView> create(Provider<SubscribeMenuPresenter> presenterProvider) {
    return new SubscribeMenuView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscribeMenuView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this presenter is new or shared is up to the provider.
    instance.presenter = presenterProvider.get();
  }
}
