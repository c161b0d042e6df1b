/*
 * Dagger factory that returns the AssetDBOperations made by DomainModule.createAssetDBOperations,
 * and throws a NullPointerException on a null result.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.AssetDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_GetAssetDBOperationsFactory
        implements Factory<AssetDBOperations> {
    private final DomainModule module;

    public DomainModule_GetAssetDBOperationsFactory(DomainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AssetDBOperations get() {
        // Needs no other provider, because the module builds this helper with a no-argument
        // constructor and returns a new one on each call.
        return Preconditions.checkNotNull(
                module.createAssetDBOperations(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AssetDBOperations> create(DomainModule module) {
        return new DomainModule_GetAssetDBOperationsFactory(module);
    }
}
