/*
 * Dagger members injector for DiscoverFragment. It holds one provider per injected field, and
 * injectMembers asks each provider for a value and assigns it. Three of the fields are inherited
 * from AbstractDiscoverFragment and one is the fragment's own presenter; create is a static
 * factory for the same constructor.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  private final Provider<DiscoverPresenter> presenterProvider;

  public DiscoverFragment_MembersInjector(
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<DiscoverPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later when get is called.
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call takes new values from the providers; whether they are new instances depends on
    // each provider's scope.
    instance.errorBehaviour = showErrorBehaviourProvider.get();
    instance.preferences = appPreferencesProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    // No assignment reads another field, so the order of these four lines has no effect.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<DiscoverPresenter> presenterProvider) {
    return new DiscoverFragment_MembersInjector(showErrorBehaviourProvider, appPreferencesProvider, waitingBehaviourProvider, presenterProvider);
  }
}
