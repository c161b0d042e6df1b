/*
 * Builds the ViewsService by passing the Retrofit instance from its provider to
 * NetModule.createViewsService, resolving the provider anew on every get.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.services.ViewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesViewsServiceFactory implements Factory<ViewsService> {

    private final NetModule module;
    private final Provider<Retrofit> retrofit;

    public NetModule_ProvidesViewsServiceFactory(
            final NetModule module,
            final Provider<Retrofit> retrofit) {
        assert module != null;
        this.module = module;
        assert retrofit != null;
        this.retrofit = retrofit;
    }

    @Override
    public ViewsService get() {
        // The Retrofit used decides which base address and client the service talks through; a
        // null service from the module throws NullPointerException here.
        return Preconditions.checkNotNull(
                module.createViewsService(retrofit.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<ViewsService> create(
            final NetModule module,
            final Provider<Retrofit> retrofit) {
        return new NetModule_ProvidesViewsServiceFactory(module, retrofit);
    }
}
