/*
 * Builds the AccountRepository through RepositoryModule.accountRepository from a job manager, the
 * job factory, a DomainStorage provider and an account model mapper. The job manager, job factory
 * and mapper are resolved on every get. The DomainStorage provider is handed over as it is, so the
 * repository receives a way to fetch storage rather than the storage itself.
 */
package com.evsato.lio.ioc.modules;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.account.AccountModelMapper;
import com.evsato.lio.repository.account.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesAccountRepositoryFactory implements Factory<AccountRepository> {

    private final RepositoryModule module;
    /**
     * Which JobManager this is depends only on the provider passed to the constructor or create.
     */
    private final Provider<JobManager> jobManager;
    private final Provider<JobFactory> jobFactory;
    /**
     * Kept as a Provider and never resolved in this class; get forwards it whole.
     */
    private final Provider<DomainStorage> domainStorage;
    private final Provider<AccountModelMapper> accountModelMapper;

    public RepositoryModule_ProvidesAccountRepositoryFactory(
            final RepositoryModule module,
            final Provider<JobManager> jobManager,
            final Provider<JobFactory> jobFactory,
            final Provider<DomainStorage> domainStorage,
            final Provider<AccountModelMapper> accountModelMapper) {
        // With assertions disabled, a null jobManager, jobFactory or accountModelMapper provider
        // fails in get, while a null domainStorage is passed on without error.
        assert module != null;
        this.module = module;
        assert jobManager != null;
        this.jobManager = jobManager;
        assert jobFactory != null;
        this.jobFactory = jobFactory;
        assert domainStorage != null;
        this.domainStorage = domainStorage;
        assert accountModelMapper != null;
        this.accountModelMapper = accountModelMapper;
    }

    @Override
    public AccountRepository get() {
        // Nothing is cached, so each get creates a new repository after resolving the three
        // providers again; a null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.accountRepository(
                        jobManager.get(),
                        jobFactory.get(),
                        domainStorage,
                        accountModelMapper.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<AccountRepository> create(
            final RepositoryModule module,
            final Provider<JobManager> jobManager,
            final Provider<JobFactory> jobFactory,
            final Provider<DomainStorage> domainStorage,
            final Provider<AccountModelMapper> accountModelMapper) {
        return new RepositoryModule_ProvidesAccountRepositoryFactory(module, jobManager, jobFactory, domainStorage, accountModelMapper);
    }
}
