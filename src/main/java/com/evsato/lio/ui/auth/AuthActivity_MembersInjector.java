/*
 * Dagger members injector for AuthActivity. It keeps one provider per injected member.
 * injectMembers fills the base activity's presenter and error behaviour through
 * BaseActivity_MembersInjector, then sets authenticationRepository directly from its provider.
 */
package com.evsato.lio.ui.auth;

import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.ui.BaseActivityPresenter;
import com.evsato.lio.ui.BaseActivity_MembersInjector;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector
  implements MembersInjector<AuthActivity>
{
  private final Provider<BaseActivityPresenter> presenterProvider;
  private final Provider<ShowErrorBehaviour> showErrorProvider;
  private final Provider<AuthenticationRepository> authRepositoryProvider;
  
  public AuthActivity_MembersInjector(Provider<BaseActivityPresenter> presenterProvider, Provider<ShowErrorBehaviour> showErrorProvider, Provider<AuthenticationRepository> authRepositoryProvider)
  {
    // These checks run only when the JVM has assertions enabled.
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
    assert (showErrorProvider != null);
    this.showErrorProvider = showErrorProvider;
    assert (authRepositoryProvider != null);
    this.authRepositoryProvider = authRepositoryProvider;
  }
  
  public static MembersInjector<AuthActivity> create(Provider<BaseActivityPresenter> presenterProvider, Provider<ShowErrorBehaviour> showErrorProvider, Provider<AuthenticationRepository> authRepositoryProvider)
  {
    return new AuthActivity_MembersInjector(presenterProvider, showErrorProvider, authRepositoryProvider);
  }
  
  @Override
  public void injectMembers(AuthActivity instance)
  {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, then the subclass field.
    BaseActivity_MembersInjector.injectBaseActivityPresenter(instance, this.presenterProvider);
    BaseActivity_MembersInjector.injectShowErrorBehaviour(instance, this.showErrorProvider);
    // Direct field access needs authenticationRepository to be non-private and in the same
    // package.
    instance.authenticationRepository = this.authRepositoryProvider.get();
  }
}
