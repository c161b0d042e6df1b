/*
 * Dagger members injector that fills SettingsFragment's presenter, errorBehaviour and
 * waitingBehaviour fields from three providers. Each injectMembers call asks every provider for a
 * value. Whether the fragment gets a shared instance or a new one therefore depends on how each
 * provider is scoped.
 */
package com.evsato.lio.ui.settings;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;
  private final Provider<ShowErrorBehaviour> errorBehaviourProvider;
  private final Provider<WaitingBehaviour> waitingBehaviourProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> presenterProvider,
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert errorBehaviourProvider != null;
    this.errorBehaviourProvider = errorBehaviourProvider;
    assert waitingBehaviourProvider != null;
    this.waitingBehaviourProvider = waitingBehaviourProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider,
      Provider<ShowErrorBehaviour> errorBehaviourProvider,
      Provider<WaitingBehaviour> waitingBehaviourProvider) {
    return new SettingsFragment_MembersInjector(
        presenterProvider, errorBehaviourProvider, waitingBehaviourProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so writing them needs this same package.
    instance.presenter = presenterProvider.get();
    instance.errorBehaviour = errorBehaviourProvider.get();
    instance.waitingBehaviour = waitingBehaviourProvider.get();
  }
}
