/*
 * Supplies a DiscoverRepository by resolving a JobManager, a JobFactory and a DomainStorage
 * provider and giving them to RepositoryModule.discoverRepository. Construction, directly or
 * through create, only keeps the module and the providers. Every get call fetches fresh values
 * from the providers and invokes the module again, so any reuse of instances has to come from the
 * providers or the module. Checking the result for null makes a null-returning module method fail
 * here with a fixed message.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.discover.DiscoverRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDiscoverRepositoryFactory implements Factory<DiscoverRepository> {
  private final RepositoryModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<JobFactory> jobFactoryProvider;
  private final Provider<DomainStorage> domainStorageProvider;

  public RepositoryModule_ProvidesDiscoverRepositoryFactory(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    // Null checks apply only with assertions enabled, so in a normal run a null provider surfaces
    // as a NullPointerException inside get.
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
   * Provider values are fetched in argument order, just before the module call.
   */
  @Override public DiscoverRepository get() {  
    return Preconditions.checkNotNull(
        module.discoverRepository(jobManagerProvider.get(), jobFactoryProvider.get(), domainStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverRepository> create(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    return new RepositoryModule_ProvidesDiscoverRepositoryFactory(module, jobManagerProvider, jobFactoryProvider, domainStorageProvider);
  }
}
