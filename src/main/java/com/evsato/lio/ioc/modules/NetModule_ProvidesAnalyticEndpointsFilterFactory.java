/*
 * Supplies the AnalyticEndpointsFilter to Dagger. Each get() calls
 * NetModule.createAnalyticEndpointsFilter, which builds a new filter every time. A null result
 * throws a NullPointerException with the message shown.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.analytics.AnalyticEndpointsFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesAnalyticEndpointsFilterFactory
    implements Factory<AnalyticEndpointsFilter> {
  private final NetModule module;

  /**
   * The assert runs only when assertions are enabled.
   */
  public NetModule_ProvidesAnalyticEndpointsFilterFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticEndpointsFilter get() {
    return provideAnalyticEndpointsFilter();
  }

  public static Factory<AnalyticEndpointsFilter> create(NetModule module) {
    return new NetModule_ProvidesAnalyticEndpointsFilterFactory(module);
  }

  public AnalyticEndpointsFilter provideAnalyticEndpointsFilter() {
    return Preconditions.checkNotNull(
        module.createAnalyticEndpointsFilter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
