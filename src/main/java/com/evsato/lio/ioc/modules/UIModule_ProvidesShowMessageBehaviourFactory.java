/*
 * Exposes UIModule.createMessageBehaviour as a Factory of ShowMessageBehaviour; every get()
 * invokes the module method anew and caches nothing.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesShowMessageBehaviourFactory implements Factory<ShowMessageBehaviour> {
  private final UIModule module;

  public UIModule_ProvidesShowMessageBehaviourFactory(UIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShowMessageBehaviour get() {
    // A null from the module method is rejected here with a NullPointerException carrying the
    // given text.
    return Preconditions.checkNotNull(module.createMessageBehaviour(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowMessageBehaviour> create(UIModule module) {  
    return new UIModule_ProvidesShowMessageBehaviourFactory(module);
  }

}
