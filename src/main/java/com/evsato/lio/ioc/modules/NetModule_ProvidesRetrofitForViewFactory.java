/*
 * Produces a Retrofit instance via NetModule.createGatewayRetrofit from an OkHttpClient and a
 * converter factory, both taken from providers. Each get resolves them, client first, calls the
 * module and turns a null result into a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitForViewFactory implements Factory<Retrofit> {

    private final NetModule module;
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<Converter.Factory> converterFactory;

    public NetModule_ProvidesRetrofitForViewFactory(
            final NetModule module,
            final Provider<OkHttpClient> okHttpClient,
            final Provider<Converter.Factory> converterFactory) {
        // The asserts guard against null providers only when assertions are enabled; otherwise a
        // null provider is stored and fails on the first get.
        assert module != null;
        this.module = module;
        assert okHttpClient != null;
        this.okHttpClient = okHttpClient;
        assert converterFactory != null;
        this.converterFactory = converterFactory;
    }

    @Override
    public Retrofit get() {
        return Preconditions.checkNotNull(
                module.createGatewayRetrofit(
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
        return new NetModule_ProvidesRetrofitForViewFactory(module, okHttpClient, converterFactory);
    }
}
