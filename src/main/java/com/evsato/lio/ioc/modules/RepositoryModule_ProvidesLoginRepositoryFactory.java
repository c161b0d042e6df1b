/*
 * Provides an AuthenticationRepository by resolving a JobManager, a JobFactory, an
 * AuthEventFactory and a DomainStorage from their providers and passing them to
 * RepositoryModule.authenticationRepository. The constructor and create only record the module and
 * the four providers. Each get call resolves all four again and calls the module method anew, so
 * this class keeps no instance. A null returned by the module becomes a NullPointerException with
 * a fixed message.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.auth.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLoginRepositoryFactory implements Factory<AuthenticationRepository> {
  private final RepositoryModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<JobFactory> jobFactoryProvider;
  private final Provider<AuthEventFactory> authEventFactoryProvider;
  private final Provider<DomainStorage> domainStorageProvider;

  public RepositoryModule_ProvidesLoginRepositoryFactory(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<AuthEventFactory> authEventFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    // These null checks take effect only with assertions enabled; otherwise a missing provider
    // shows up as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert jobFactoryProvider != null;
    this.jobFactoryProvider = jobFactoryProvider;
    assert authEventFactoryProvider != null;
    this.authEventFactoryProvider = authEventFactoryProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
  }

  /**
   * Values are fetched in argument order, which must match authenticationRepository's parameters:
   * job manager, job factory, auth event factory, storage.
   */
  @Override public AuthenticationRepository get() {  
    return Preconditions.checkNotNull(
        module.authenticationRepository(jobManagerProvider.get(), jobFactoryProvider.get(), authEventFactoryProvider.get(), domainStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationRepository> create(RepositoryModule module, Provider<JobManager> jobManagerProvider, Provider<JobFactory> jobFactoryProvider, Provider<AuthEventFactory> authEventFactoryProvider, Provider<DomainStorage> domainStorageProvider) {  
    return new RepositoryModule_ProvidesLoginRepositoryFactory(module, jobManagerProvider, jobFactoryProvider, authEventFactoryProvider, domainStorageProvider);
  }
}
