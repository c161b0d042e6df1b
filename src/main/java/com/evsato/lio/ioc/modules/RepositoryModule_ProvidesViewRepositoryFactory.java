/*
 * Constructs a ViewRepository by resolving a Context, a DomainStorage, SharedPreferences, an
 * AlarmManager and an Intent from their providers and passing them to
 * RepositoryModule.viewRepository. Unlike most of the other repository factories here, it takes no
 * JobManager or JobFactory. The constructor and create only store the module and the five
 * providers. Each get call resolves every provider again and calls the module method anew, and a
 * null result throws a NullPointerException instead of being returned.
 */
package com.evsato.lio.ioc.modules;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.repository.view.ViewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesViewRepositoryFactory implements Factory<ViewRepository> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DomainStorage> domainStorageProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<AlarmManager> alarmManagerProvider;
  private final Provider<Intent> intentProvider;

  public RepositoryModule_ProvidesViewRepositoryFactory(
      RepositoryModule module, 
      Provider<Context> contextProvider, 
      Provider<DomainStorage> domainStorageProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<AlarmManager> alarmManagerProvider, 
      Provider<Intent> intentProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // at the first get call.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
  }

  @Override public ViewRepository get() {  
    // Providers are resolved left to right (context, storage, preferences, alarm manager, intent),
    // so the Intent comes from a fresh get call on its provider each time this method runs.
    return Preconditions.checkNotNull(
        module.viewRepository(
        contextProvider.get(), 
        domainStorageProvider.get(), 
        sharedPreferencesProvider.get(), 
        alarmManagerProvider.get(), 
        intentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewRepository> create(
      RepositoryModule module, 
      Provider<Context> contextProvider, 
      Provider<DomainStorage> domainStorageProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<AlarmManager> alarmManagerProvider, 
      Provider<Intent> intentProvider) {  
    // Equivalent to the constructor; the arguments pass through in the same order.
    return new RepositoryModule_ProvidesViewRepositoryFactory(module, contextProvider, domainStorageProvider, sharedPreferencesProvider, alarmManagerProvider, intentProvider);
  }
}
