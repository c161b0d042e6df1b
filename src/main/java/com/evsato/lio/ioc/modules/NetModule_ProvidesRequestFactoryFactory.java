/*
 * Supplies the RequestFactory by calling NetModule.createRequestFactory with no inputs on every
 * get, so the module alone decides what comes back.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.net.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesRequestFactoryFactory implements Factory<RequestFactory> {

    private final NetModule module;

    public NetModule_ProvidesRequestFactoryFactory(
            final NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RequestFactory get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.createRequestFactory(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<RequestFactory> create(
            final NetModule module) {
        return new NetModule_ProvidesRequestFactoryFactory(module);
    }
}
