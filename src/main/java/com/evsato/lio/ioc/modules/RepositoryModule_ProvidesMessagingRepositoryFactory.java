/*
 * Creates a MessagingRepository from a JobFactory, three JobManager instances and a DomainStorage,
 * all resolved from stored providers and passed to RepositoryModule.messagingRepository. The
 * constructor and create store the module and the five providers in a fixed order. Each get call
 * resolves every provider again and calls the module method anew. A null result throws a
 * NullPointerException instead of being returned.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.messaging.MessagingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesMessagingRepositoryFactory implements Factory<MessagingRepository> {
  private final RepositoryModule module;
  private final Provider<JobFactory> jobFactoryProvider;
  private final Provider<JobManager> jobManagerProvider;
  /**
   * The three JobManager providers share one type, so only their position tells them apart;
   * swapping them in the constructor, create or get would still compile but hand the module the
   * wrong managers.
   */
  private final Provider<JobManager> secondJobManagerProvider;
  private final Provider<JobManager> thirdJobManagerProvider;
  private final Provider<DomainStorage> domainStorageProvider;

  public RepositoryModule_ProvidesMessagingRepositoryFactory(
      RepositoryModule module, 
      Provider<JobFactory> jobFactoryProvider, 
      Provider<JobManager> jobManagerProvider, 
      Provider<JobManager> secondJobManagerProvider, 
      Provider<JobManager> thirdJobManagerProvider, 
      Provider<DomainStorage> domainStorageProvider) {  
    // Asserts run only when assertions are enabled; otherwise nulls are stored and fail at get.
    assert module != null;
    this.module = module;
    assert jobFactoryProvider != null;
    this.jobFactoryProvider = jobFactoryProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert secondJobManagerProvider != null;
    this.secondJobManagerProvider = secondJobManagerProvider;
    assert thirdJobManagerProvider != null;
    this.thirdJobManagerProvider = thirdJobManagerProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
  }

  @Override public MessagingRepository get() {  
    // The job factory is resolved first, then the three job managers in order, then the storage,
    // matching messagingRepository's parameter list position by position.
    return Preconditions.checkNotNull(
        module.messagingRepository(
        jobFactoryProvider.get(), 
        jobManagerProvider.get(), 
        secondJobManagerProvider.get(), 
        thirdJobManagerProvider.get(), 
        domainStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessagingRepository> create(
      RepositoryModule module, 
      Provider<JobFactory> jobFactoryProvider, 
      Provider<JobManager> jobManagerProvider, 
      Provider<JobManager> secondJobManagerProvider, 
      Provider<JobManager> thirdJobManagerProvider, 
      Provider<DomainStorage> domainStorageProvider) {  
    // Passes the arguments through unchanged and in the same order as received, which keeps the
    // three JobManager providers in their positions.
    return new RepositoryModule_ProvidesMessagingRepositoryFactory(module, jobFactoryProvider, jobManagerProvider, secondJobManagerProvider, thirdJobManagerProvider, domainStorageProvider);
  }
}
