/*
 * Supplies a RealmConfiguration to Dagger. Each get() fetches a Context and a byte array key from
 * their providers and passes both to DomainModule.createRealmConfiguration. A null result throws a
 * NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DomainModule_ProvidesRealmConfigurationFactory
    implements Factory<RealmConfiguration> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  /**
   * The key bytes are fetched on every get() and handed to the module as they are; this class
   * neither reads nor copies them.
   */
  private final Provider<byte[]> keyProvider;

  public DomainModule_ProvidesRealmConfigurationFactory(
      DomainModule module, Provider<Context> contextProvider, Provider<byte[]> keyProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert keyProvider != null;
    this.keyProvider = keyProvider;
  }

  @Override
  public RealmConfiguration get() {
    return provideRealmConfiguration();
  }

  public static Factory<RealmConfiguration> create(
      DomainModule module, Provider<Context> contextProvider, Provider<byte[]> keyProvider) {
    return new DomainModule_ProvidesRealmConfigurationFactory(module, contextProvider, keyProvider);
  }

  /**
   * The Context is requested before the key, following the order of the arguments.
   */
  public RealmConfiguration provideRealmConfiguration() {
    return Preconditions.checkNotNull(
        module.createRealmConfiguration(contextProvider.get(), keyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
