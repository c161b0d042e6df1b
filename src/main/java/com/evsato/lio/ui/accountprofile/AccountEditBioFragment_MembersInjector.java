/*
 * Fills the bio fragment's injected fields (error behaviour, waiting behaviour and presenter) from
 * three providers given at construction. create is a static factory equivalent to the constructor.
 * injectMembers calls get() on each provider every time it runs, so whether instances are shared
 * depends on the providers' own scoping. It must run before the fragment delegates showError,
 * progress calls or save to these fields.
 */
package com.evsato.lio.ui.accountprofile;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEditBioFragment_MembersInjector implements MembersInjector<AccountEditBioFragment> {
  private final Provider<ShowErrorBehaviour> showErrorProvider;
  private final Provider<WaitingBehaviour> waitingProvider;
  private final Provider<AccountEditBioPresenter> presenterProvider;

  public AccountEditBioFragment_MembersInjector(
      Provider<ShowErrorBehaviour> showErrorProvider,
      Provider<WaitingBehaviour> waitingProvider,
      Provider<AccountEditBioPresenter> presenterProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider is accepted
    // and fails later inside injectMembers.
    assert showErrorProvider != null;
    this.showErrorProvider = showErrorProvider;
    assert waitingProvider != null;
    this.waitingProvider = waitingProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountEditBioFragment> create(
      Provider<ShowErrorBehaviour> showErrorProvider,
      Provider<WaitingBehaviour> waitingProvider,
      Provider<AccountEditBioPresenter> presenterProvider) {
    return new AccountEditBioFragment_MembersInjector(
        showErrorProvider, waitingProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccountEditBioFragment instance) {
    // The null target is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorBehaviour = showErrorProvider.get();
    instance.waitingBehaviour = waitingProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
