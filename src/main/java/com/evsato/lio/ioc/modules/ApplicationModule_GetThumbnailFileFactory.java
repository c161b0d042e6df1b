/*
 * Dagger Factory for the thumbnail File: each get() first asks pathProvider for a path string,
 * then passes it to ApplicationModule.getThumbnailFile, rejecting a null result with a
 * NullPointerException. Because the path is fetched on every call, each get() builds a new File
 * from whatever path the provider yields at that moment.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApplicationModule_GetThumbnailFileFactory implements Factory<File> {
  private final ApplicationModule module;
  private final Provider<String> pathProvider;

  public ApplicationModule_GetThumbnailFileFactory(ApplicationModule module, Provider<String> pathProvider) {  
    assert module != null;
    this.module = module;
    assert pathProvider != null;
    this.pathProvider = pathProvider;
  }

  @Override
  public File get() {  
    return Preconditions.checkNotNull(module.getThumbnailFile(pathProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(ApplicationModule module, Provider<String> pathProvider) {  
    return new ApplicationModule_GetThumbnailFileFactory(module, pathProvider);
  }
}
