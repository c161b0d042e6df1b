/*
 * Supplies a ShowErrorBehaviour by calling UIModule.createPersistentErrorBehaviour on every get().
 * It shares its result type with the temporary-error factory and differs from it only in which
 * module method it calls.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesShowPersistentErrorBehaviourFactory implements Factory<ShowErrorBehaviour> {
  private final UIModule module;

  public UIModule_ProvidesShowPersistentErrorBehaviourFactory(UIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShowErrorBehaviour get() {
    // Nothing is cached; checkNotNull throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNull(module.createPersistentErrorBehaviour(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowErrorBehaviour> create(UIModule module) {  
    return new UIModule_ProvidesShowPersistentErrorBehaviourFactory(module);
  }

}
