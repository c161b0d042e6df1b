/*
 * Yields a JobManager from RepositoryModule.individualDownloadsJobManager, fed with the Context
 * taken from its provider. Nothing is kept between get calls, and a null from the module becomes a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesIndividualDownloadsJobManagerFactory implements Factory<JobManager> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesIndividualDownloadsJobManagerFactory(RepositoryModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Although it shares the JobManager type, the result comes from a module method separate from
   * downloadsJobManager and defaultJobManager.
   */
  @Override public JobManager get() {  
    return Preconditions.checkNotNull(
        module.individualDownloadsJobManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(RepositoryModule module, Provider<Context> contextProvider) {  
    return new RepositoryModule_ProvidesIndividualDownloadsJobManagerFactory(module, contextProvider);
  }
}
