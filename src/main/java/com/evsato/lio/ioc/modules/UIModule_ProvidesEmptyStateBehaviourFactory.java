/*
 * Exposes UIModule.createEmptyStateBehaviour as a Dagger Factory. The behaviour needs no
 * dependencies, so only the module is held.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesEmptyStateBehaviourFactory implements Factory<EmptyStateBehaviour> {
  private final UIModule module;
  public UIModule_ProvidesEmptyStateBehaviourFactory(UIModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public EmptyStateBehaviour get() {  
    // Calls the module again on each get() and turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(
    		module.createEmptyStateBehaviour(), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  public static Factory<EmptyStateBehaviour> create(UIModule module) {  
    return new UIModule_ProvidesEmptyStateBehaviourFactory(module); 
  }
}
