/*
 * Supplies the main API OkHttpClient. Each get() takes four interceptors from four providers and
 * passes them in order to NetModule.createApiClient. That method builds a client with a 3-second
 * connect timeout and 10-second read and write timeouts. A null result from the module becomes a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkayHttpClientForApisFactory
    implements Factory<OkHttpClient> {
  private final NetModule module;

  /**
   * Fills createApiClient's first parameter, the logging interceptor. All four providers share the
   * Interceptor type, so a swapped argument still compiles and silently changes which interceptor
   * fills each slot.
   */
  private final Provider<Interceptor> firstInterceptorProvider;

  /**
   * Second slot: the headers interceptor, which the module adds first to the chain.
   */
  private final Provider<Interceptor> secondInterceptorProvider;

  /**
   * Third slot: the analytics interceptor.
   */
  private final Provider<Interceptor> thirdInterceptorProvider;

  /**
   * Fourth slot: the Chuck interceptor, which runs after the headers interceptor.
   */
  private final Provider<Interceptor> fourthInterceptorProvider;

  public NetModule_ProvidesOkayHttpClientForApisFactory(
      NetModule module,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider,
      Provider<Interceptor> thirdInterceptorProvider,
      Provider<Interceptor> fourthInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert firstInterceptorProvider != null;
    this.firstInterceptorProvider = firstInterceptorProvider;
    assert secondInterceptorProvider != null;
    this.secondInterceptorProvider = secondInterceptorProvider;
    assert thirdInterceptorProvider != null;
    this.thirdInterceptorProvider = thirdInterceptorProvider;
    assert fourthInterceptorProvider != null;
    this.fourthInterceptorProvider = fourthInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideApiOkHttpClient();
  }

  public static Factory<OkHttpClient> create(
      NetModule module,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider,
      Provider<Interceptor> thirdInterceptorProvider,
      Provider<Interceptor> fourthInterceptorProvider) {
    return new NetModule_ProvidesOkayHttpClientForApisFactory(
        module,
        firstInterceptorProvider,
        secondInterceptorProvider,
        thirdInterceptorProvider,
        fourthInterceptorProvider);
  }

  /**
   * The get() calls run from first to fourth, so the logging interceptor is obtained before the
   * others.
   */
  public OkHttpClient provideApiOkHttpClient() {
    return Preconditions.checkNotNull(
        module.createApiClient(
            firstInterceptorProvider.get(),
            secondInterceptorProvider.get(),
            thirdInterceptorProvider.get(),
            fourthInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
