/*
 * Injects the profile fragment's four dependencies: error behaviour, waiting behaviour, profile
 * presenter and welcome-video camera presenter. Each is taken from its provider when injectMembers
 * runs. create is a static factory equivalent to the constructor. Until injection the fragment's
 * fields are null; the activity checks this for welcomeVideoPresenter before launching the camera
 * after a permission answer.
 */
package com.evsato.lio.ui.accountprofile;

import com.evsato.lio.ui.accountprofile.welcomevideo.CameraFeatureWelcomeVideoPresenter;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountProfileFragment_MembersInjector implements MembersInjector<AccountProfileFragment> {
  private final Provider<ShowErrorBehaviour> showErrorProvider;
  private final Provider<WaitingBehaviour> waitingProvider;
  private final Provider<AccountProfilePresenter> presenterProvider;
  private final Provider<CameraFeatureWelcomeVideoPresenter> welcomeVideoPresenterProvider;

  public AccountProfileFragment_MembersInjector(
      Provider<ShowErrorBehaviour> showErrorProvider,
      Provider<WaitingBehaviour> waitingProvider,
      Provider<AccountProfilePresenter> presenterProvider,
      Provider<CameraFeatureWelcomeVideoPresenter> welcomeVideoPresenterProvider) {
    // Checked only when JVM assertions are enabled; a null provider otherwise passes and throws on
    // first injection.
    assert showErrorProvider != null;
    this.showErrorProvider = showErrorProvider;
    assert waitingProvider != null;
    this.waitingProvider = waitingProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert welcomeVideoPresenterProvider != null;
    this.welcomeVideoPresenterProvider = welcomeVideoPresenterProvider;
  }

  public static MembersInjector<AccountProfileFragment> create(
      Provider<ShowErrorBehaviour> showErrorProvider,
      Provider<WaitingBehaviour> waitingProvider,
      Provider<AccountProfilePresenter> presenterProvider,
      Provider<CameraFeatureWelcomeVideoPresenter> welcomeVideoPresenterProvider) {
    return new AccountProfileFragment_MembersInjector(
        showErrorProvider, waitingProvider, presenterProvider, welcomeVideoPresenterProvider);
  }

  @Override
  public void injectMembers(AccountProfileFragment instance) {
    // Rejects a null fragment before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorBehaviour = showErrorProvider.get();
    instance.waitingBehaviour = waitingProvider.get();
    instance.presenter = presenterProvider.get();
    // Assigned last, so a fragment whose earlier get() calls failed keeps a null
    // welcomeVideoPresenter.
    instance.welcomeVideoPresenter = welcomeVideoPresenterProvider.get();
  }
}
