/*
 * Fills the fragment's three injected fields from their providers. The providers are fixed at
 * construction, and each injectMembers call asks every provider for a value again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageCaptionAndCostFragment_MembersInjector implements MembersInjector<ImageCaptionAndCostFragment> {
  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;
  private final Provider<KeyboardBehaviour> keyboardBehaviourProvider;
  private final Provider<CaptionAndCostPresenter> presenterProvider;

  public ImageCaptionAndCostFragment_MembersInjector(Provider<ShowErrorBehaviour> showErrorBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<CaptionAndCostPresenter> presenterProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // only shows up when injectMembers calls get on it.
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
    assert keyboardBehaviourProvider != null;
    this.keyboardBehaviourProvider = keyboardBehaviourProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImageCaptionAndCostFragment instance) {  
    // Injecting into null is refused up front, with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.showErrorBehaviour = showErrorBehaviourProvider.get();
    instance.keyboardBehaviour = keyboardBehaviourProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that has the same effect as calling the constructor.
   */
  public static MembersInjector<ImageCaptionAndCostFragment> create(Provider<ShowErrorBehaviour> showErrorBehaviourProvider, Provider<KeyboardBehaviour> keyboardBehaviourProvider, Provider<CaptionAndCostPresenter> presenterProvider) {  
      return new ImageCaptionAndCostFragment_MembersInjector(showErrorBehaviourProvider, keyboardBehaviourProvider, presenterProvider);
  }
}
