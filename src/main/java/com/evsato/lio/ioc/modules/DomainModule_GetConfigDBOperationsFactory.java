/*
 * Dagger factory that returns the ConfigDBOperations made by
 * DomainModule.createConfigDBOperations, and throws a NullPointerException if that is null.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.ConfigDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_GetConfigDBOperationsFactory
        implements Factory<ConfigDBOperations> {
    private final DomainModule module;

    public DomainModule_GetConfigDBOperationsFactory(DomainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ConfigDBOperations get() {
        // Takes no providers. The module builds this helper with a no-argument constructor, so
        // each get() returns a new instance.
        return Preconditions.checkNotNull(
                module.createConfigDBOperations(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConfigDBOperations> create(DomainModule module) {
        return new DomainModule_GetConfigDBOperationsFactory(module);
    }
}
