/*
 * Supplies the Retrofit Converter.Factory. Each get() calls NetModule.createConverterFactory,
 * which returns a new Gson converter factory, and a null result throws a NullPointerException with
 * the message below.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class NetModule_ProvidesConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetModule module;

  public NetModule_ProvidesConverterFactoryFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory();
  }

  public static Factory<Converter.Factory> create(NetModule module) {
    return new NetModule_ProvidesConverterFactoryFactory(module);
  }

  /**
   * Depends only on the module, with no other providers.
   */
  public Converter.Factory provideConverterFactory() {
    return Preconditions.checkNotNull(
        module.createConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
