/*
 * Produces a Retrofit instance through NetModule.createApiRetrofitSecondary, fed by an
 * OkHttpClient provider and a converter factory provider. Each get resolves both inputs in that
 * order, calls the module and throws NullPointerException if it returns null.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitForPublishApisFactory implements Factory<Retrofit> {

    private final NetModule module;
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<Converter.Factory> converterFactory;

    public NetModule_ProvidesRetrofitForPublishApisFactory(
            final NetModule module,
            final Provider<OkHttpClient> okHttpClient,
            final Provider<Converter.Factory> converterFactory) {
        assert module != null;
        this.module = module;
        assert okHttpClient != null;
        this.okHttpClient = okHttpClient;
        assert converterFactory != null;
        this.converterFactory = converterFactory;
    }

    @Override
    public Retrofit get() {
        // Whether successive Retrofit instances share one client depends only on whether the
        // okHttpClient provider returns the same object each time; this class keeps no reference
        // to earlier results.
        return Preconditions.checkNotNull(
                module.createApiRetrofitSecondary(
                        okHttpClient.get(),
                        converterFactory.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Retrofit> create(
            final NetModule module,
            final Provider<OkHttpClient> okHttpClient,
            final Provider<Converter.Factory> converterFactory) {
        return new NetModule_ProvidesRetrofitForPublishApisFactory(module, okHttpClient, converterFactory);
    }
}
