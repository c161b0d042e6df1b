/*
 * Supplies the AssetDownloadService proxy. Each get() takes a Retrofit from its provider and hands
 * it to NetModule.createAssetDownloadService, rejecting null with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.net.impl.AssetDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesAssetDownloadServiceFactory
    implements Factory<AssetDownloadService> {
  private final NetModule module;

  /**
   * This Retrofit decides the base URL, OkHttp client and timeouts that every download call
   * inherits.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesAssetDownloadServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssetDownloadService get() {
    return provideAssetDownloadService();
  }

  public static Factory<AssetDownloadService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesAssetDownloadServiceFactory(module, retrofitProvider);
  }

  /**
   * Each call yields a new proxy, because the module calls Retrofit.create again.
   */
  public AssetDownloadService provideAssetDownloadService() {
    return Preconditions.checkNotNull(
        module.createAssetDownloadService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
