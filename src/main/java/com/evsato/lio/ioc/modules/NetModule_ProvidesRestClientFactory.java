/*
 * Assembles the RestClient by passing four collaborators to NetModule.createRestClient: the API
 * service, the publish API service, the asset download service and the views service. Each get
 * resolves all four providers in that order, calls the module and rejects a null result. Nothing
 * is kept between calls, so repeated calls produce separate clients unless the providers return
 * shared instances.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.impl.ApiService;
import com.evsato.lio.net.impl.AssetDownloadService;
import com.evsato.lio.net.impl.PublishApiService;
import com.evsato.lio.services.ViewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesRestClientFactory implements Factory<RestClient> {

    private final NetModule module;
    private final Provider<ApiService> apiService;
    private final Provider<PublishApiService> publishApiService;
    private final Provider<AssetDownloadService> assetDownloadService;
    private final Provider<ViewsService> viewsService;

    public NetModule_ProvidesRestClientFactory(
            final NetModule module,
            final Provider<ApiService> apiService,
            final Provider<PublishApiService> publishApiService,
            final Provider<AssetDownloadService> assetDownloadService,
            final Provider<ViewsService> viewsService) {
        // Null providers are caught only with JVM assertions enabled; without them the failure
        // shows up later as a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert apiService != null;
        this.apiService = apiService;
        assert publishApiService != null;
        this.publishApiService = publishApiService;
        assert assetDownloadService != null;
        this.assetDownloadService = assetDownloadService;
        assert viewsService != null;
        this.viewsService = viewsService;
    }

    @Override
    public RestClient get() {
        // If resolving any provider throws, the module is never called and that exception
        // propagates out of get unchanged; the later providers in the list are not resolved.
        return Preconditions.checkNotNull(
                module.createRestClient(
                        apiService.get(),
                        publishApiService.get(),
                        assetDownloadService.get(),
                        viewsService.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<RestClient> create(
            final NetModule module,
            final Provider<ApiService> apiService,
            final Provider<PublishApiService> publishApiService,
            final Provider<AssetDownloadService> assetDownloadService,
            final Provider<ViewsService> viewsService) {
        return new NetModule_ProvidesRestClientFactory(module, apiService, publishApiService, assetDownloadService, viewsService);
    }
}
