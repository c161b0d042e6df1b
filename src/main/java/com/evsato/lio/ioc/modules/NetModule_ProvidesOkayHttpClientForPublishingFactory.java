/*
 * Supplies an OkHttpClient by handing four interceptors to NetModule.createLongTimeoutClient and
 * rejecting a null result. The constructor, or the static create method, stores the module and the
 * four interceptor providers. Each get call then resolves the providers and asks the module for a
 * client; nothing is cached here, so every call builds the client again.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkayHttpClientForPublishingFactory implements Factory<OkHttpClient> {

    private final NetModule module;
    private final Provider<Interceptor> interceptor1;
    private final Provider<Interceptor> interceptor2;
    private final Provider<Interceptor> interceptor3;
    private final Provider<Interceptor> interceptor4;

    public NetModule_ProvidesOkayHttpClientForPublishingFactory(
            final NetModule module,
            final Provider<Interceptor> interceptor1,
            final Provider<Interceptor> interceptor2,
            final Provider<Interceptor> interceptor3,
            final Provider<Interceptor> interceptor4) {
        // These asserts run only when JVM assertions are enabled; without them a null provider is
        // stored quietly and only fails, as a NullPointerException, once get dereferences it.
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
        // Java evaluates arguments left to right, so interceptor1 through interceptor4 are
        // resolved in that order before the module runs; a null client makes checkNotNull throw
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.createLongTimeoutClient(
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
        return new NetModule_ProvidesOkayHttpClientForPublishingFactory(module, interceptor1, interceptor2, interceptor3, interceptor4);
    }
}
