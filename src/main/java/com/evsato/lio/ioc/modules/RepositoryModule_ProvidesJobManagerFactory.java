/*
 * Hands out a JobManager from RepositoryModule.defaultJobManager, given the Context from its
 * provider. Each get call runs the module again, and a null result throws a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesJobManagerFactory implements Factory<JobManager> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesJobManagerFactory(RepositoryModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * This is the defaultJobManager variant, separate from the downloads and individual downloads
   * JobManager factories.
   */
  @Override public JobManager get() {  
    return Preconditions.checkNotNull(
        module.defaultJobManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(RepositoryModule module, Provider<Context> contextProvider) {  
    return new RepositoryModule_ProvidesJobManagerFactory(module, contextProvider);
  }
}
