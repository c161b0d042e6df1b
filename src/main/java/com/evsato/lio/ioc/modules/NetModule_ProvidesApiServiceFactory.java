/*
 * Supplies the ApiService proxy. Each get() passes the Retrofit from its provider to
 * NetModule.createApiService, and a null result becomes a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.net.impl.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesApiServiceFactory implements Factory<ApiService> {
  private final NetModule module;

  /**
   * The proxy takes its base URL and HTTP client entirely from this Retrofit, so supplying the
   * wrong instance sends calls to the wrong host.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesApiServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService();
  }

  public static Factory<ApiService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesApiServiceFactory(module, retrofitProvider);
  }

  public ApiService provideApiService() {
    return Preconditions.checkNotNull(
        module.createApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
