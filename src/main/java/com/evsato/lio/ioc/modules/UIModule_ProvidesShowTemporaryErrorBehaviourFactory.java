/*
 * Supplies a ShowErrorBehaviour through UIModule.createTemporaryErrorBehaviour, calling it on
 * every get(). Its result type is the same as the persistent-error factory's, so the module method
 * called is the only difference.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesShowTemporaryErrorBehaviourFactory implements Factory<ShowErrorBehaviour> {
  private final UIModule module;

  public UIModule_ProvidesShowTemporaryErrorBehaviourFactory(UIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShowErrorBehaviour get() {
    // Each call reaches the module again; a null result raises a NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(module.createTemporaryErrorBehaviour(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowErrorBehaviour> create(UIModule module) {  
    return new UIModule_ProvidesShowTemporaryErrorBehaviourFactory(module);
  }

}
