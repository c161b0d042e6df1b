/*
 * Produces a Retrofit instance through NetModule.createAssetRetrofit from an OkHttpClient provider
 * and a converter factory provider. On every get both providers are resolved, client first, and a
 * null Retrofit from the module is rejected with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitForDownloadingAssetsFactory implements Factory<Retrofit> {

    private final NetModule module;
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<Converter.Factory> converterFactory;

    public NetModule_ProvidesRetrofitForDownloadingAssetsFactory(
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
        // This class and the other Retrofit factories in this package differ only in which
        // NetModule method get calls, so pointing the binding at another builder means changing
        // this call, not the constructor.
        return Preconditions.checkNotNull(
                module.createAssetRetrofit(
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
        return new NetModule_ProvidesRetrofitForDownloadingAssetsFactory(module, okHttpClient, converterFactory);
    }
}
