/*
 * Dagger factory that builds the PubNub client. On each get() it pulls a PNConfiguration from its
 * provider, passes it to ApplicationModule.providePubNub and fails with a NullPointerException if
 * the module returns null.
 */
package com.evsato.lio.ioc.modules;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesPubNubFactory
        implements Factory<PubNub> {
    private final ApplicationModule module;
    /**
     * Read on every get(), not at construction, so the configuration is resolved only when a
     * client is requested.
     */
    private final Provider<PNConfiguration> pnConfigurationProvider;

    public ApplicationModule_ProvidesPubNubFactory(
            ApplicationModule module, Provider<PNConfiguration> pnConfigurationProvider) {
        // These asserts run only when assertions are enabled. With them off, a null argument is
        // stored and first fails inside get().
        assert module != null;
        this.module = module;
        assert pnConfigurationProvider != null;
        this.pnConfigurationProvider = pnConfigurationProvider;
    }

    @Override
    public PubNub get() {
        return Preconditions.checkNotNull(
                module.providePubNub(pnConfigurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PubNub> create(
            ApplicationModule module, Provider<PNConfiguration> pnConfigurationProvider) {
        return new ApplicationModule_ProvidesPubNubFactory(module, pnConfigurationProvider);
    }
}
