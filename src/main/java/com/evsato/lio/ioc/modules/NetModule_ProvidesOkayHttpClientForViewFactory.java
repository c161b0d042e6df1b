/*
 * Supplies an OkHttpClient from NetModule.createDefaultTimeoutClient, fed by four interceptor
 * providers kept from construction. Each get resolves all four providers and calls the module
 * again, with no caching, and turns a null client into a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkayHttpClientForViewFactory implements Factory<OkHttpClient> {

    private final NetModule module;
    private final Provider<Interceptor> interceptor1;
    private final Provider<Interceptor> interceptor2;
    private final Provider<Interceptor> interceptor3;
    private final Provider<Interceptor> interceptor4;

    public NetModule_ProvidesOkayHttpClientForViewFactory(
            final NetModule module,
            final Provider<Interceptor> interceptor1,
            final Provider<Interceptor> interceptor2,
            final Provider<Interceptor> interceptor3,
            final Provider<Interceptor> interceptor4) {
        // Null checks happen only with assertions enabled (java -ea); otherwise the failure
        // surfaces later, inside get, as a NullPointerException on the null provider.
        assert module != null;
        this.module = module;
        assert interceptor1 != null;
        this.interceptor1 = interceptor1;
        assert interceptor2 != null;
        this.interceptor2 = interceptor2;
        assert interceptor3 != null;
        this.interceptor3 = interceptor3;
        assert interceptor4 != null;
        this.interceptor4 = interceptor4;
    }

    @Override
    public OkHttpClient get() {
        // The four interceptors reach createDefaultTimeoutClient in positional order, resolved
        // first to fourth; since all four share one type, swapping two of them still compiles but
        // changes which interceptor fills which parameter.
        return Preconditions.checkNotNull(
                module.createDefaultTimeoutClient(
                        interceptor1.get(),
                        interceptor2.get(),
                        interceptor3.get(),
                        interceptor4.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<OkHttpClient> create(
            final NetModule module,
            final Provider<Interceptor> interceptor1,
            final Provider<Interceptor> interceptor2,
            final Provider<Interceptor> interceptor3,
            final Provider<Interceptor> interceptor4) {
        return new NetModule_ProvidesOkayHttpClientForViewFactory(module, interceptor1, interceptor2, interceptor3, interceptor4);
    }
}
