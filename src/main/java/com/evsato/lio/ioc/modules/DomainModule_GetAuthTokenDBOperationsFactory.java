/*
 * Dagger factory that returns the AuthTokenDBOperations built by
 * DomainModule.createAuthTokenDBOperations, rejecting null with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.AuthTokenDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_GetAuthTokenDBOperationsFactory
        implements Factory<AuthTokenDBOperations> {
    private final DomainModule module;

    public DomainModule_GetAuthTokenDBOperationsFactory(DomainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AuthTokenDBOperations get() {
        // The module method is public, unlike most of its siblings, but it is called the same way.
        // It returns a newly constructed helper on each get().
        return Preconditions.checkNotNull(
                module.createAuthTokenDBOperations(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthTokenDBOperations> create(DomainModule module) {
        return new DomainModule_GetAuthTokenDBOperationsFactory(module);
    }
}
