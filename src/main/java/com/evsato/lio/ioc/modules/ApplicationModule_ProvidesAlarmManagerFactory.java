/*
 * Dagger Factory for AlarmManager: each get() resolves a Context from contextProvider and calls
 * ApplicationModule.providesAlarmManager, which looks up the alarm system service. If that lookup
 * returns null, Preconditions.checkNotNull turns it into a NullPointerException with the given
 * message instead of handing null on.
 */
package com.evsato.lio.ioc.modules;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAlarmManagerFactory implements Factory<AlarmManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesAlarmManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {  
    return Preconditions.checkNotNull(module.providesAlarmManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvidesAlarmManagerFactory(module, contextProvider);
  }
}
