/*
 * Produces a JobManager by passing the Context from its provider to
 * RepositoryModule.downloadsJobManager, and rejects a null result. Nothing is cached, so each get
 * call repeats the module call.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDownloadsJobManagerFactory implements Factory<JobManager> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesDownloadsJobManagerFactory(RepositoryModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Of the three JobManager factories here, this one is tied to downloadsJobManager; the others
   * call individualDownloadsJobManager and defaultJobManager.
   */
  @Override public JobManager get() {  
    return Preconditions.checkNotNull(
        module.downloadsJobManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(RepositoryModule module, Provider<Context> contextProvider) {  
    return new RepositoryModule_ProvidesDownloadsJobManagerFactory(module, contextProvider);
  }
}
