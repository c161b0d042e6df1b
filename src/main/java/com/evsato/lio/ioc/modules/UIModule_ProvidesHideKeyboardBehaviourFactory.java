/*
 * Wraps UIModule.providesHideKeyboardBehaviour as a Factory of KeyboardBehaviour. No dependencies
 * are needed, so the module is the only state.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesHideKeyboardBehaviourFactory implements Factory<KeyboardBehaviour> {
  private final UIModule module;
  public UIModule_ProvidesHideKeyboardBehaviourFactory(UIModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public KeyboardBehaviour get() {  
    // Each get() calls the module again, and a null return becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
    		module.providesHideKeyboardBehaviour(), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  public static Factory<KeyboardBehaviour> create(UIModule module) {  
    return new UIModule_ProvidesHideKeyboardBehaviourFactory(module); 
  }
}
