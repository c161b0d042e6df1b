/*
 * Fills the fragment's presenter field from a Provider. create builds the injector, and
 * injectMembers does the assignment, asking the provider for a presenter on every call.
 */
package com.evsato.lio.ui.widget;

import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDeepLinkingDialogFragment_MembersInjector implements MembersInjector<UserDeepLinkingDialogFragment> {
  private final Provider<UserProfileDeepLinkingPresenter> presenterProvider;

  public UserDeepLinkingDialogFragment_MembersInjector(Provider<UserProfileDeepLinkingPresenter> presenterProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserDeepLinkingDialogFragment> create(Provider<UserProfileDeepLinkingPresenter> presenterProvider) {
    return new UserDeepLinkingDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserDeepLinkingDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get call on every injection means whether presenters are shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
