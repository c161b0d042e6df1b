/*
 * Fills the injected fields of a NearbyFragment from five providers held since construction. Each
 * provider is asked once per field at injection time, in a fixed order, and the preferences
 * provider feeds two fields through two separate get calls. create is a static factory that builds
 * the same injector as the constructor.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.location.LocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyFragment_MembersInjector implements MembersInjector<NearbyFragment> {
  /**
   * Providers are held rather than their values, so every injectMembers call asks them again.
   */
  private final Provider<ShowErrorBehaviour> errorBehaviourProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;
  private final Provider<NearbyPresenter> nearbyPresenterProvider;
  private final Provider<LocationPresenter> locationPresenterProvider;

  public NearbyFragment_MembersInjector(
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<NearbyPresenter> nearbyPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert errorBehaviourProvider != null;
    this.errorBehaviourProvider = errorBehaviourProvider;  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;  
    assert nearbyPresenterProvider != null;
    this.nearbyPresenterProvider = nearbyPresenterProvider;  
    assert locationPresenterProvider != null;
    this.locationPresenterProvider = locationPresenterProvider;
  }

  public static MembersInjector<NearbyFragment> create(
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider,
      Provider<NearbyPresenter> nearbyPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider) {  
    return new NearbyFragment_MembersInjector(
        errorBehaviourProvider,
        preferencesProvider,
        waitingBehaviourProvider,
        nearbyPresenterProvider,
        locationPresenterProvider);
  }

  @Override
  public void injectMembers(NearbyFragment instance) {  
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields not declared in NearbyFragment itself are filled first, then the fields it declares.
    instance.errorBehaviour = errorBehaviourProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
    instance.nearbyPresenter = nearbyPresenterProvider.get();
    instance.locationPresenter = locationPresenterProvider.get();
    // preferences and appPreferences both come from the same provider through separate get() calls.
    // Whether they share an instance depends on that provider's scope.
    instance.appPreferences = preferencesProvider.get();
  }
}
