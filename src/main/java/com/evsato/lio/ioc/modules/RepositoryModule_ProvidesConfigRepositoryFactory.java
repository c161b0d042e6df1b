/*
 * Builds a ConfigRepository on demand by taking a JobManager, a JobFactory and a DomainStorage
 * from their providers and passing them to RepositoryModule.configRepository. The constructor, or
 * the static create method, only stores the module and the three providers. Each later get call
 * resolves every provider again and calls the module method anew, so this class caches nothing. A
 * null result from the module ends in a NullPointerException instead of reaching the caller.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.config.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final RepositoryModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<JobFactory> jobFactoryProvider;
  private final Provider<DomainStorage> domainStorageProvider;

  public RepositoryModule_ProvidesConfigRepositoryFactory(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, at the first get call.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert jobFactoryProvider != null;
    this.jobFactoryProvider = jobFactoryProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
  }

  /**
   * Arguments are resolved left to right (job manager, job factory, storage), and their order must
   * match the parameters of configRepository.
   */
  @Override public ConfigRepository get() {  
    return Preconditions.checkNotNull(
        module.configRepository(jobManagerProvider.get(), jobFactoryProvider.get(), domainStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigRepository> create(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    return new RepositoryModule_ProvidesConfigRepositoryFactory(module, jobManagerProvider, jobFactoryProvider, domainStorageProvider);
  }
}
