/*
 * Builds a PurchasesRepository by resolving a JobManager, a JobFactory, a DomainStorage and a
 * Context from their providers and passing them to RepositoryModule.purchasesRepository.
 * Construction, directly or via create, only saves the module and the providers. Each get call
 * resolves all of them again and calls the module once more, and a null result ends in a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.purchases.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPurchasesRepositoryFactory implements Factory<PurchasesRepository> {
  private final RepositoryModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<JobFactory> jobFactoryProvider;
  private final Provider<DomainStorage> domainStorageProvider;
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesPurchasesRepositoryFactory(
      RepositoryModule module, 
      Provider<JobManager> jobManagerProvider, 
      Provider<JobFactory> jobFactoryProvider, 
      Provider<DomainStorage> domainStorageProvider, 
      Provider<Context> contextProvider) {  
    // These asserts check the arguments only with assertions on; in a normal run a null provider
    // fails later, inside get.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert jobFactoryProvider != null;
    this.jobFactoryProvider = jobFactoryProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public PurchasesRepository get() {  
    // Values are obtained left to right (job manager, job factory, storage, context), and each get
    // call obtains them again.
    return Preconditions.checkNotNull(
        module.purchasesRepository(
        jobManagerProvider.get(), 
        jobFactoryProvider.get(), 
        domainStorageProvider.get(), 
        contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchasesRepository> create(
      RepositoryModule module, 
      Provider<JobManager> jobManagerProvider, 
      Provider<JobFactory> jobFactoryProvider, 
      Provider<DomainStorage> domainStorageProvider, 
      Provider<Context> contextProvider) {  
    // Same effect as calling the constructor, with the argument order kept.
    return new RepositoryModule_ProvidesPurchasesRepositoryFactory(module, jobManagerProvider, jobFactoryProvider, domainStorageProvider, contextProvider);
  }
}
