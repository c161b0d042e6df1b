/*
 * Supplies the asset download OkHttpClient. Each get() fetches three interceptors and passes them
 * in order to NetModule.createAssetDownloadClient, which builds a client with 60-second timeouts
 * and no Chuck interceptor. A null result from the module becomes a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkayHttpClientForAssetDownloadsFactory
    implements Factory<OkHttpClient> {
  private final NetModule module;

  /**
   * Slots follow createAssetDownloadClient: first is logging, second is headers, third is
   * analytics. Because all three share the Interceptor type, a misordering compiles without error.
   */
  private final Provider<Interceptor> firstInterceptorProvider;

  private final Provider<Interceptor> secondInterceptorProvider;

  private final Provider<Interceptor> thirdInterceptorProvider;

  public NetModule_ProvidesOkayHttpClientForAssetDownloadsFactory(
      NetModule module,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider,
      Provider<Interceptor> thirdInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert firstInterceptorProvider != null;
    this.firstInterceptorProvider = firstInterceptorProvider;
    assert secondInterceptorProvider != null;
    this.secondInterceptorProvider = secondInterceptorProvider;
    assert thirdInterceptorProvider != null;
    this.thirdInterceptorProvider = thirdInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAssetDownloadOkHttpClient();
  }

  public static Factory<OkHttpClient> create(
      NetModule module,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider,
      Provider<Interceptor> thirdInterceptorProvider) {
    return new NetModule_ProvidesOkayHttpClientForAssetDownloadsFactory(
        module, firstInterceptorProvider, secondInterceptorProvider, thirdInterceptorProvider);
  }

  /**
   * Inside the module, headers are still added before analytics and logging, whatever order the
   * providers are queried in here.
   */
  public OkHttpClient provideAssetDownloadOkHttpClient() {
    return Preconditions.checkNotNull(
        module.createAssetDownloadClient(
            firstInterceptorProvider.get(), secondInterceptorProvider.get(), thirdInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
