/*
 * Dagger factory that returns the PagedDataDBOperations made by
 * DomainModule.createPagedDataDBOperations, and throws a NullPointerException on a null result.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.PagedDataDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_GetPagedDataDBOperationsFactory
        implements Factory<PagedDataDBOperations> {
    private final DomainModule module;

    public DomainModule_GetPagedDataDBOperationsFactory(DomainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PagedDataDBOperations get() {
        // Needs no other provider, since the helper has a no-argument constructor. The module
        // returns a new object on every get().
        return Preconditions.checkNotNull(
                module.createPagedDataDBOperations(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PagedDataDBOperations> create(DomainModule module) {
        return new DomainModule_GetPagedDataDBOperationsFactory(module);
    }
}
