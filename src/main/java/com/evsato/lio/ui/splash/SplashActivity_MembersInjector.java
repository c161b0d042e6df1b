/*
 * Fills a SplashActivity's presenter field by calling the provider's get each time injectMembers
 * runs.
 */
package com.evsato.lio.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashActivityPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashActivityPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException at injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashActivityPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
