/*
 * Supplies a RequiredVersionRepository built by RepositoryModule.requiredVersionRepository from a
 * JobManager and a JobFactory, both resolved from stored providers. Each get call resolves them
 * again and calls the module anew. A null result from the module throws a NullPointerException
 * rather than being returned.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.version.RequiredVersionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRequiredVersionRepositoryFactory implements Factory<RequiredVersionRepository> {
  private final RepositoryModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<JobFactory> jobFactoryProvider;

  public RepositoryModule_ProvidesRequiredVersionRepositoryFactory(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider) {  
    // Effective only with assertions enabled; otherwise null arguments are kept and fail at get.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert jobFactoryProvider != null;
    this.jobFactoryProvider = jobFactoryProvider;
  }

  @Override public RequiredVersionRepository get() {  
    // The job manager is resolved before the job factory, in the order requiredVersionRepository
    // takes them.
    return Preconditions.checkNotNull(
        module.requiredVersionRepository(jobManagerProvider.get(), jobFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequiredVersionRepository> create(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider) {  
    return new RepositoryModule_ProvidesRequiredVersionRepositoryFactory(module, jobManagerProvider, jobFactoryProvider);
  }
}
