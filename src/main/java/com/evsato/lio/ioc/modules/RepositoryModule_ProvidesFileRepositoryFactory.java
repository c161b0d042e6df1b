/*
 * Creates a FileRepository from the Context supplied by its provider through
 * RepositoryModule.fileRepository. Every get call runs the module method again and fails with a
 * NullPointerException if it returns null.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.evsato.lio.repository.files.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFileRepositoryFactory implements Factory<FileRepository> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  /**
   * The asserts guard the stored references only when assertions are on; create builds the same
   * object as this constructor.
   */
  public RepositoryModule_ProvidesFileRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public FileRepository get() {  
    return Preconditions.checkNotNull(
        module.fileRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileRepository> create(RepositoryModule module, Provider<Context> contextProvider) {  
    return new RepositoryModule_ProvidesFileRepositoryFactory(module, contextProvider);
  }
}
