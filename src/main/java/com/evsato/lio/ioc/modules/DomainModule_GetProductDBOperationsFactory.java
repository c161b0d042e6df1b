/*
 * Dagger factory that returns the ProductDBOperations made by
 * DomainModule.createProductDBOperations, and throws a NullPointerException on a null result.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.ProductDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_GetProductDBOperationsFactory
        implements Factory<ProductDBOperations> {
    private final DomainModule module;

    public DomainModule_GetProductDBOperationsFactory(DomainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ProductDBOperations get() {
        // Needs no providers, and a new helper comes back from the module on every get().
        return Preconditions.checkNotNull(
                module.createProductDBOperations(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProductDBOperations> create(DomainModule module) {
        return new DomainModule_GetProductDBOperationsFactory(module);
    }
}
