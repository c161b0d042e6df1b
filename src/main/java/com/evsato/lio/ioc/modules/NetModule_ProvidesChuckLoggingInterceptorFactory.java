/*
 * Supplies the Chuck interceptor to Dagger. Each get() calls NetModule.createChuckInterceptor and
 * yields a new interceptor bound to the module's Context; a null result throws a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetModule_ProvidesChuckLoggingInterceptorFactory
    implements Factory<Interceptor> {
  private final NetModule module;

  /**
   * Needs no providers, because the module already holds the Context.
   */
  public NetModule_ProvidesChuckLoggingInterceptorFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideChuckLoggingInterceptor();
  }

  public static Factory<Interceptor> create(NetModule module) {
    return new NetModule_ProvidesChuckLoggingInterceptorFactory(module);
  }

  public Interceptor provideChuckLoggingInterceptor() {
    return Preconditions.checkNotNull(
        module.createChuckInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
