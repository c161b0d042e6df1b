/*
 * Dagger factory that supplies the PubNub PNConfiguration returned by
 * ApplicationModule.providePNConfiguration, rejecting a null result with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.pubnub.api.PNConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesPNConfigurationFactory
        implements Factory<PNConfiguration> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesPNConfigurationFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PNConfiguration get() {
        // Each get() calls the module again and keeps nothing. Repeated requests may therefore
        // receive distinct configuration objects, unless something around this factory caches the
        // result.
        return Preconditions.checkNotNull(
                module.providePNConfiguration(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PNConfiguration> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesPNConfigurationFactory(module);
    }
}
