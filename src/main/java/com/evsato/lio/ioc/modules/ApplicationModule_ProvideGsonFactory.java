/*
 * Dagger Factory for Gson: each get() calls ApplicationModule.provideGson, which builds a new Gson
 * per call, and rejects a null result with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideGsonFactory(module);
  }
}
