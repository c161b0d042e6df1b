/*
 * Wraps UIModule.createProgressBehaviour as a Factory of WaitingBehaviour; each get() calls that
 * no-argument method again and keeps nothing.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesShowHideProgressBehaviourFactory implements Factory<WaitingBehaviour> {
  private final UIModule module;

  public UIModule_ProvidesShowHideProgressBehaviourFactory(UIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WaitingBehaviour get() {
    // If the module returns null, Preconditions.checkNotNull turns it into a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.createProgressBehaviour(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WaitingBehaviour> create(UIModule module) {  
    return new UIModule_ProvidesShowHideProgressBehaviourFactory(module);
  }

}
