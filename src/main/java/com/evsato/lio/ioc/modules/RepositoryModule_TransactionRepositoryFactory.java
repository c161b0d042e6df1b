/*
 * Produces a TransactionRepository by resolving a JobManager, a JobFactory and a DomainStorage
 * from their providers and passing them to RepositoryModule.transactionRepository. The constructor
 * and create only store the module and providers. Every get call resolves the providers again and
 * calls the module anew, so instances are not reused by this class. A null returned by the module
 * becomes a NullPointerException with a fixed message.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.transaction.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_TransactionRepositoryFactory implements Factory<TransactionRepository> {
  private final RepositoryModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<JobFactory> jobFactoryProvider;
  private final Provider<DomainStorage> domainStorageProvider;

  public RepositoryModule_TransactionRepositoryFactory(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    // The asserts matter only with assertions enabled; otherwise nulls fail later in get.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert jobFactoryProvider != null;
    this.jobFactoryProvider = jobFactoryProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
  }

  @Override public TransactionRepository get() {  
    // Values are fetched in argument order, which must line up with transactionRepository's
    // parameters.
    return Preconditions.checkNotNull(
        module.transactionRepository(jobManagerProvider.get(), jobFactoryProvider.get(), domainStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionRepository> create(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    return new RepositoryModule_TransactionRepositoryFactory(module, jobManagerProvider, jobFactoryProvider, domainStorageProvider);
  }
}
