/*
 * Dagger factory that yields an AssetViewDBOperations from
 * DomainModule.createAssetViewDBOperations, and throws a NullPointerException with the shown
 * message on a null result.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.AssetViewDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_GetAssetViewDBOperationsFactory
        implements Factory<AssetViewDBOperations> {
    private final DomainModule module;

    public DomainModule_GetAssetViewDBOperationsFactory(DomainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AssetViewDBOperations get() {
        // The module constructs a new helper on every call. Each get() therefore hands back a
        // distinct instance unless the factory is wrapped by a caching provider.
        return Preconditions.checkNotNull(
                module.createAssetViewDBOperations(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AssetViewDBOperations> create(DomainModule module) {
        return new DomainModule_GetAssetViewDBOperationsFactory(module);
    }
}
