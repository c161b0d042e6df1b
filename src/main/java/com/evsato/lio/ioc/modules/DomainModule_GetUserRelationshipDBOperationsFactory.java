/*
 * Dagger factory for UserRelationshipDBOperations. On each get() it pulls a paged data helper and
 * a user helper from its providers, hands them to DomainModule.createUserRelationshipDBOperations
 * and rejects a null result with a NullPointerException. The user provider may in turn build
 * asset, passport and message helpers.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.PagedDataDBOperations;
import com.evsato.lio.domain.impl.UserDBOperations;
import com.evsato.lio.domain.impl.UserRelationshipDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_GetUserRelationshipDBOperationsFactory
        implements Factory<UserRelationshipDBOperations> {
    private final DomainModule module;
    private final Provider<PagedDataDBOperations> pagedDataDBOperationsProvider;
    /**
     * Read on every get(), after the paged data provider, so each relationship helper receives
     * whatever user helper this provider returns then.
     */
    private final Provider<UserDBOperations> userDBOperationsProvider;

    public DomainModule_GetUserRelationshipDBOperationsFactory(
            DomainModule module,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
            Provider<UserDBOperations> userDBOperationsProvider) {
        // These asserts work only when assertions are enabled. With them off, a null provider is
        // stored and fails at the first get().
        assert module != null;
        this.module = module;
        assert pagedDataDBOperationsProvider != null;
        this.pagedDataDBOperationsProvider = pagedDataDBOperationsProvider;
        assert userDBOperationsProvider != null;
        this.userDBOperationsProvider = userDBOperationsProvider;
    }

    @Override
    public UserRelationshipDBOperations get() {
        // Paged data is passed first and user second, matching the module method. The module then
        // reverses them for the UserRelationshipDBOperations constructor.
        return Preconditions.checkNotNull(
                module.createUserRelationshipDBOperations(pagedDataDBOperationsProvider.get(), userDBOperationsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only wraps its arguments in a new factory. The order of the two
     * providers here must match the constructor's.
     */
    public static Factory<UserRelationshipDBOperations> create(
            DomainModule module,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
            Provider<UserDBOperations> userDBOperationsProvider) {
        return new DomainModule_GetUserRelationshipDBOperationsFactory(module, pagedDataDBOperationsProvider, userDBOperationsProvider);
    }
}
