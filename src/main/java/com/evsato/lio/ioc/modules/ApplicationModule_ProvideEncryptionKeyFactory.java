/*
 * Dagger Factory that yields the EncryptionKeyProvider, not the key bytes: each get() returns a
 * new provider from ApplicationModule.provideEncryptionKeyProvider, with a null result rejected by
 * a NullPointerException. The byte[] key itself comes from
 * ApplicationModule_ProvidesEncryptionKeyFactory.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.util.EncryptionKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEncryptionKeyFactory implements Factory<EncryptionKeyProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEncryptionKeyFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EncryptionKeyProvider get() {  
    return Preconditions.checkNotNull(module.provideEncryptionKeyProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EncryptionKeyProvider> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideEncryptionKeyFactory(module);
  }
}
