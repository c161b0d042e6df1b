/*
 * Dagger factory for AccountDBOperations. On each get() it pulls an AssetDBOperations and a
 * UserDBOperations from its providers, passes them to DomainModule.createAccountDBOperations and
 * rejects a null result with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.AccountDBOperations;
import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.UserDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_GetAccountDBOperationsFactory
        implements Factory<AccountDBOperations> {
    private final DomainModule module;
    /**
     * Both providers are read on every get(). Each account helper therefore gets whatever these
     * providers return at that moment, which may be a new instance.
     */
    private final Provider<AssetDBOperations> assetDBOperationsProvider;
    private final Provider<UserDBOperations> userDBOperationsProvider;

    public DomainModule_GetAccountDBOperationsFactory(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<UserDBOperations> userDBOperationsProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and the error first shows inside get().
        assert module != null;
        this.module = module;
        assert assetDBOperationsProvider != null;
        this.assetDBOperationsProvider = assetDBOperationsProvider;
        assert userDBOperationsProvider != null;
        this.userDBOperationsProvider = userDBOperationsProvider;
    }

    @Override
    public AccountDBOperations get() {
        // Java evaluates arguments left to right, so the asset provider is queried before the user
        // provider. The user provider may itself build further helpers.
        return Preconditions.checkNotNull(
                module.createAccountDBOperations(assetDBOperationsProvider.get(), userDBOperationsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountDBOperations> create(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<UserDBOperations> userDBOperationsProvider) {
        return new DomainModule_GetAccountDBOperationsFactory(module, assetDBOperationsProvider, userDBOperationsProvider);
    }
}
