/*
 * Supplies the analytics Interceptor to Dagger. Each get() fetches a tracker and an endpoint
 * filter from their providers and passes them to NetModule.createAnalyticsInterceptor, which wraps
 * both in a new AnalyticsInterceptor. A null result becomes a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.analytics.AnalyticEndpointsFilter;
import com.evsato.lio.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Bound as a plain Interceptor, the same type the headers, logging and Chuck factories produce. It
 * is told apart from them only by where it is wired.
 */
public final class NetModule_ProvidesAnalyticInterceptorFactory implements Factory<Interceptor> {
  private final NetModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticEndpointsFilter> analyticEndpointsFilterProvider;

  public NetModule_ProvidesAnalyticInterceptorFactory(
      NetModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticEndpointsFilter> analyticEndpointsFilterProvider) {
    assert module != null;
    this.module = module;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert analyticEndpointsFilterProvider != null;
    this.analyticEndpointsFilterProvider = analyticEndpointsFilterProvider;
  }

  @Override
  public Interceptor get() {
    return provideAnalyticInterceptor();
  }

  public static Factory<Interceptor> create(
      NetModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticEndpointsFilter> analyticEndpointsFilterProvider) {
    return new NetModule_ProvidesAnalyticInterceptorFactory(
        module, analyticsTrackerProvider, analyticEndpointsFilterProvider);
  }

  /**
   * The tracker is requested before the filter, matching the parameter order of the module method.
   */
  public Interceptor provideAnalyticInterceptor() {
    return Preconditions.checkNotNull(
        module.createAnalyticsInterceptor(
            analyticsTrackerProvider.get(), analyticEndpointsFilterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
