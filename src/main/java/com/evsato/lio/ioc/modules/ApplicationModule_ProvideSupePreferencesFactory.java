/*
 * Dagger Factory for AppPreferences: each get() resolves a Context from contextProvider, passes it
 * to ApplicationModule.provideAppPreferences and rejects a null result with a
 * NullPointerException. Each get() builds a new AppPreferences; this factory keeps no instance of
 * its own between calls.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.evsato.lio.domain.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSupePreferencesFactory implements Factory<AppPreferences> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSupePreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {  
    return Preconditions.checkNotNull(module.provideAppPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideSupePreferencesFactory(module, contextProvider);
  }
}
