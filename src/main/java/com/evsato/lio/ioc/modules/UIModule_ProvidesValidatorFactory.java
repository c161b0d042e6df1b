/*
 * Exposes UIModule.createValidator as a Factory of Validator, calling it again on every get()
 * without keeping the result.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.util.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesValidatorFactory implements Factory<Validator> {
  private final UIModule module;

  public UIModule_ProvidesValidatorFactory(UIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Validator get() {
    // checkNotNull rejects a null Validator by throwing a NullPointerException.
    return Preconditions.checkNotNull(module.createValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Validator> create(UIModule module) {  
    return new UIModule_ProvidesValidatorFactory(module);
  }

}
