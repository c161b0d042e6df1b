/*
 * Dagger factory that returns the PassportDBOperations built by
 * DomainModule.createPassportDBOperations, rejecting null with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.PassportDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_GetPassportDBOperationsFactory
        implements Factory<PassportDBOperations> {
    private final DomainModule module;

    public DomainModule_GetPassportDBOperationsFactory(DomainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PassportDBOperations get() {
        // Takes no providers. Each get() makes the module construct and return a new passport
        // helper.
        return Preconditions.checkNotNull(
                module.createPassportDBOperations(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PassportDBOperations> create(DomainModule module) {
        return new DomainModule_GetPassportDBOperationsFactory(module);
    }
}
