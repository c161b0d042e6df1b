/*
 * Dagger members injector that writes CoinsMenuView's presenter field straight from a provider,
 * which needs that field reachable from this package.
 */
package com.evsato.lio.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills CoinsMenuView's presenter field.
 */
public final class CoinsMenuView_MembersInjector implements MembersInjector<CoinsMenuView> {
  private final Provider<CoinsAndViewsPresenter> presenterProvider;

  public CoinsMenuView_MembersInjector(Provider<CoinsAndViewsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoinsMenuView> create(Provider<CoinsAndViewsPresenter> presenterProvider) {
    return new CoinsMenuView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoinsMenuView instance) {
    if (instance == null) {
      // A null instance fails here with a clear message rather than at the field write below.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call overwrites the field with whatever the provider returns.
    instance.presenter = presenterProvider.get();
  }
}
