/*
 * Gives a UserRepository by fetching a JobManager, a JobFactory and a DomainStorage from their
 * providers and passing them to RepositoryModule.userRepository. The constructor and create only
 * keep these references. Each get call resolves the providers again and calls the module again,
 * with no caching here, and a null result throws a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<JobFactory> jobFactoryProvider;
  private final Provider<DomainStorage> domainStorageProvider;

  public RepositoryModule_ProvidesUserRepositoryFactory(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    // Active only with assertions enabled; without them a null provider fails when get calls it.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert jobFactoryProvider != null;
    this.jobFactoryProvider = jobFactoryProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
  }

  @Override public UserRepository get() {  
    // The three values are fetched left to right, in the parameter order of userRepository.
    return Preconditions.checkNotNull(
        module.userRepository(jobManagerProvider.get(), jobFactoryProvider.get(), domainStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    return new RepositoryModule_ProvidesUserRepositoryFactory(module, jobManagerProvider, jobFactoryProvider, domainStorageProvider);
  }
}
