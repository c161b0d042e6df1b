/*
 * Dagger factory for MessageDBOperations. Each get() pulls an AssetDBOperations and a
 * PagedDataDBOperations from its providers and passes them to
 * DomainModule.createMessageDBOperations, which adds its own MessageDateComparator. A null result
 * raises a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.MessageDBOperations;
import com.evsato.lio.domain.impl.PagedDataDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_GetMessageDBOperationsFactory
        implements Factory<MessageDBOperations> {
    private final DomainModule module;
    private final Provider<AssetDBOperations> assetDBOperationsProvider;
    /**
     * Read on every get() together with the asset provider, never at construction.
     */
    private final Provider<PagedDataDBOperations> pagedDataDBOperationsProvider;

    public DomainModule_GetMessageDBOperationsFactory(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider) {
        // Java asserts are checked only when assertions are enabled. With them off, a null
        // provider is stored and fails at the first get().
        assert module != null;
        this.module = module;
        assert assetDBOperationsProvider != null;
        this.assetDBOperationsProvider = assetDBOperationsProvider;
        assert pagedDataDBOperationsProvider != null;
        this.pagedDataDBOperationsProvider = pagedDataDBOperationsProvider;
    }

    @Override
    public MessageDBOperations get() {
        // Arguments follow the module method's order: asset, then paged data. The module swaps
        // them for the constructor, so keep both orders in mind when editing either side.
        // Left-to-right evaluation queries the asset provider first.
        return Preconditions.checkNotNull(
                module.createMessageDBOperations(assetDBOperationsProvider.get(), pagedDataDBOperationsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageDBOperations> create(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider) {
        return new DomainModule_GetMessageDBOperationsFactory(module, assetDBOperationsProvider, pagedDataDBOperationsProvider);
    }
}
