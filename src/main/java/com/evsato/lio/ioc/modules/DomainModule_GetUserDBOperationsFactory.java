/*
 * Dagger factory for UserDBOperations, the helper with the most inputs here. Each get() pulls
 * asset, paged data, passport and message helpers from four providers and passes them to
 * DomainModule.createUserDBOperations. A null result is rejected with a NullPointerException.
 * Because the message helper itself needs asset and paged data helpers, one get() may trigger
 * several nested provider calls.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.MessageDBOperations;
import com.evsato.lio.domain.impl.PagedDataDBOperations;
import com.evsato.lio.domain.impl.PassportDBOperations;
import com.evsato.lio.domain.impl.UserDBOperations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_GetUserDBOperationsFactory
        implements Factory<UserDBOperations> {
    private final DomainModule module;
    private final Provider<AssetDBOperations> assetDBOperationsProvider;
    private final Provider<PagedDataDBOperations> pagedDataDBOperationsProvider;
    private final Provider<PassportDBOperations> passportDBOperationsProvider;
    /**
     * The message helper is resolved last. Depending on how this provider is wired, it may build
     * its own asset and paged data helpers rather than share the ones fetched just before.
     */
    private final Provider<MessageDBOperations> messageDBOperationsProvider;

    public DomainModule_GetUserDBOperationsFactory(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
            Provider<PassportDBOperations> passportDBOperationsProvider,
            Provider<MessageDBOperations> messageDBOperationsProvider) {
        // Each assert is checked only when assertions are enabled. Otherwise a null provider is
        // stored silently and fails once get() calls it.
        assert module != null;
        this.module = module;
        assert assetDBOperationsProvider != null;
        this.assetDBOperationsProvider = assetDBOperationsProvider;
        assert pagedDataDBOperationsProvider != null;
        this.pagedDataDBOperationsProvider = pagedDataDBOperationsProvider;
        assert passportDBOperationsProvider != null;
        this.passportDBOperationsProvider = passportDBOperationsProvider;
        assert messageDBOperationsProvider != null;
        this.messageDBOperationsProvider = messageDBOperationsProvider;
    }

    @Override
    public UserDBOperations get() {
        // Arguments are evaluated left to right: asset, paged data, passport, then message. The
        // module forwards them in that exact order to the UserDBOperations constructor, so
        // changing the order here requires the same change there.
        return Preconditions.checkNotNull(
                module.createUserDBOperations(assetDBOperationsProvider.get(), pagedDataDBOperationsProvider.get(), passportDBOperationsProvider.get(), messageDBOperationsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only constructs the factory. Its parameter order must match the
     * constructor, since the four providers are passed straight through.
     */
    public static Factory<UserDBOperations> create(
            DomainModule module,
            Provider<AssetDBOperations> assetDBOperationsProvider,
            Provider<PagedDataDBOperations> pagedDataDBOperationsProvider,
            Provider<PassportDBOperations> passportDBOperationsProvider,
            Provider<MessageDBOperations> messageDBOperationsProvider) {
        return new DomainModule_GetUserDBOperationsFactory(module, assetDBOperationsProvider,
                pagedDataDBOperationsProvider, passportDBOperationsProvider, messageDBOperationsProvider);
    }
}
