/*
 * Supplies the header-adding Interceptor. Each get() calls NetModule.createHeadersInterceptor, and
 * a null result is rejected with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetModule_ProvidesHeadersInterceptorFactory implements Factory<Interceptor> {
  private final NetModule module;

  public NetModule_ProvidesHeadersInterceptorFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideHeadersInterceptor();
  }

  public static Factory<Interceptor> create(NetModule module) {
    return new NetModule_ProvidesHeadersInterceptorFactory(module);
  }

  /**
   * The returned interceptor adds its fixed headers to every request sent by any client it is
   * added to.
   */
  public Interceptor provideHeadersInterceptor() {
    return Preconditions.checkNotNull(
        module.createHeadersInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
