/*
 * Dagger factory for TransactionDBOperations. On each get() it pulls asset, paged data and
 * passport helpers from three providers, passes them to DomainModule.createTransactionDBOperations
 * and rejects a null result with a NullPointerException. Unlike the user factory it needs no
 * message helper.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.PagedDataDBOperations;
import com.evsato.lio.domain.impl.PassportDBOperations;
import com.evsato.lio.domain.impl.TransactionDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_GetTransactionDBOperationsFactory
        implements Factory<TransactionDBOperations> {
    private final DomainModule module;
    /**
     * These three providers are read in field order on every get(), and the results are passed
     * straight through in that same order.
     */
    private final Provider<AssetDBOperations> assetDBOperationsProvider;
    private final Provider<PagedDataDBOperations> pagedDataDBOperationsProvider;
    private final Provider<PassportDBOperations> passportDBOperationsProvider;

    public DomainModule_GetTransactionDBOperationsFactory(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
            Provider<PassportDBOperations> passportDBOperationsProvider) {
        // The asserts run only when assertions are enabled. With them off, a null provider is kept
        // and the NullPointerException appears only when get() dereferences it.
        assert module != null;
        this.module = module;
        assert assetDBOperationsProvider != null;
        this.assetDBOperationsProvider = assetDBOperationsProvider;
        assert pagedDataDBOperationsProvider != null;
        this.pagedDataDBOperationsProvider = pagedDataDBOperationsProvider;
        assert passportDBOperationsProvider != null;
        this.passportDBOperationsProvider = passportDBOperationsProvider;
    }

    @Override
    public TransactionDBOperations get() {
        // Java evaluates arguments left to right, so the providers are queried as asset, paged
        // data, then passport. The module passes them to the constructor unchanged, so no
        // reordering happens anywhere on this path.
        return Preconditions.checkNotNull(
                module.createTransactionDBOperations(assetDBOperationsProvider.get(), pagedDataDBOperationsProvider.get(), passportDBOperationsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point. It takes the same arguments as the constructor and only wraps them in a
     * new factory, with no caching or validation beyond the constructor's asserts.
     */
    public static Factory<TransactionDBOperations> create(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
            Provider<PassportDBOperations> passportDBOperationsProvider) {
        return new DomainModule_GetTransactionDBOperationsFactory(module, assetDBOperationsProvider, pagedDataDBOperationsProvider, passportDBOperationsProvider);
    }
}
