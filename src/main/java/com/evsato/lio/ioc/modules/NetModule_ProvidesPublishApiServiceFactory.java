/*
 * Builds the PublishApiService by passing the Retrofit instance from its provider to
 * NetModule.createPublishApiService, resolving that provider again on every get.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.net.impl.PublishApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesPublishApiServiceFactory implements Factory<PublishApiService> {

    private final NetModule module;
    private final Provider<Retrofit> retrofit;

    public NetModule_ProvidesPublishApiServiceFactory(
            final NetModule module,
            final Provider<Retrofit> retrofit) {
        assert module != null;
        this.module = module;
        assert retrofit != null;
        this.retrofit = retrofit;
    }

    @Override
    public PublishApiService get() {
        // A null service from the module becomes a NullPointerException here rather than reaching
        // dependents; the asserts above guard against null providers only when assertions are
        // enabled.
        return Preconditions.checkNotNull(
                module.createPublishApiService(retrofit.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<PublishApiService> create(
            final NetModule module,
            final Provider<Retrofit> retrofit) {
        return new NetModule_ProvidesPublishApiServiceFactory(module, retrofit);
    }
}
