/*
 * Supplies the HTTP logging Interceptor by calling NetModule.createLoggingInterceptor on each
 * get(). The module sets the level to NONE, so the interceptor logs nothing until that level
 * changes. A null result is rejected with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetModule_ProvidesLoggingInterceptorFactory implements Factory<Interceptor> {
  private final NetModule module;

  public NetModule_ProvidesLoggingInterceptorFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideLoggingInterceptor();
  }

  public static Factory<Interceptor> create(NetModule module) {
    return new NetModule_ProvidesLoggingInterceptorFactory(module);
  }

  public Interceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNull(
        module.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
