/*
 * Dagger Factory for AnalyticsTracker: each get() calls AnalyticsModule.provideAnalyticsTracker
 * and throws a NullPointerException with the given message if that returned null. create wraps the
 * module in a new factory; the constructor's assert checks the module only when assertions are
 * enabled.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsTrackerFactory(AnalyticsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {  
    return Preconditions.checkNotNull(module.provideAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsTracker> create(AnalyticsModule module) {  
    return new AnalyticsModule_ProvideAnalyticsTrackerFactory(module);
  }
}
