/*
 * Dagger Factory for the encryption key bytes: each get() resolves the SharedPreferences and the
 * EncryptionKeyProvider from their providers, then hands both to
 * ApplicationModule.providesEncryptionKey, which reads the stored key or creates and saves one. A
 * null result is rejected with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import android.content.SharedPreferences;

import com.evsato.lio.util.EncryptionKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesEncryptionKeyFactory implements Factory<byte[]> {
  private final ApplicationModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<EncryptionKeyProvider> keyProviderProvider;

  public ApplicationModule_ProvidesEncryptionKeyFactory(ApplicationModule module, Provider<SharedPreferences> preferencesProvider, Provider<EncryptionKeyProvider> keyProviderProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert keyProviderProvider != null;
    this.keyProviderProvider = keyProviderProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the preferences are fetched before the key
   * provider, and the key provider is built even when a key is already stored; each call decodes
   * the key again into a new array.
   */
  @Override
  public byte[] get() {  
    return Preconditions.checkNotNull(module.providesEncryptionKey(preferencesProvider.get(), keyProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<byte[]> create(ApplicationModule module, Provider<SharedPreferences> preferencesProvider, Provider<EncryptionKeyProvider> keyProviderProvider) {  
    return new ApplicationModule_ProvidesEncryptionKeyFactory(module, preferencesProvider, keyProviderProvider);
  }
}
