/*
 * Fills the fragment's three @Inject fields from providers supplied at construction. create builds
 * the injector. Each injectMembers call then takes one instance from each provider, in the order
 * error behaviour, keyboard behaviour, presenter, and assigns it straight to the package-visible
 * field.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCaptionAndCostFragment_MembersInjector
    implements MembersInjector<VideoCaptionAndCostFragment> {
  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;
  private final Provider<KeyboardBehaviour> keyboardBehaviourProvider;
  private final Provider<CaptionAndCostPresenter> presenterProvider;

  public VideoCaptionAndCostFragment_MembersInjector(
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<KeyboardBehaviour> keyboardBehaviourProvider,
      Provider<CaptionAndCostPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is found
    // later, when injectMembers calls get on it.
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
    assert keyboardBehaviourProvider != null;
    this.keyboardBehaviourProvider = keyboardBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoCaptionAndCostFragment> create(
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<KeyboardBehaviour> keyboardBehaviourProvider,
      Provider<CaptionAndCostPresenter> presenterProvider) {
    return new VideoCaptionAndCostFragment_MembersInjector(
        showErrorBehaviourProvider, keyboardBehaviourProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VideoCaptionAndCostFragment instance) {
    // Fails at once on a null fragment, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.showErrorBehaviour = showErrorBehaviourProvider.get();
    instance.keyboardBehaviour = keyboardBehaviourProvider.get();
    // Whether get returns a new or a shared presenter depends on how its provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
