/*
 * Produces the Retrofit instance returned by NetModule.createApiRetrofit, combining an
 * OkHttpClient and a converter factory taken from two providers. Each get resolves the client
 * first and then the converter factory, calls the module, and rejects a null Retrofit with a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitForApisFactory implements Factory<Retrofit> {

    private final NetModule module;
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<Converter.Factory> converterFactory;

    public NetModule_ProvidesRetrofitForApisFactory(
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
        // Which OkHttpClient arrives here, and so which timeouts and interceptors the requests
        // use, is fixed by whatever supplies the okHttpClient provider, not by this class.
        return Preconditions.checkNotNull(
                module.createApiRetrofit(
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
        return new NetModule_ProvidesRetrofitForApisFactory(module, okHttpClient, converterFactory);
    }
}
