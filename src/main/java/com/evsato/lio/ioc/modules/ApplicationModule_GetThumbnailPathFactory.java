/*
 * Dagger Factory for the thumbnail path string: each get() takes a Context from contextProvider
 * and calls ApplicationModule.getThumbnailPath, and a null result is rejected with a
 * NullPointerException. The path is worked out anew on each call, so it can switch between the
 * external and internal cache as external storage becomes available or unavailable.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetThumbnailPathFactory implements Factory<String> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_GetThumbnailPathFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {  
    return Preconditions.checkNotNull(module.getThumbnailPath(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_GetThumbnailPathFactory(module, contextProvider);
  }
}
