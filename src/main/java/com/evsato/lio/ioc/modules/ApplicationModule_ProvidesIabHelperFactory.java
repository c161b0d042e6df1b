/*
 * Dagger Factory for IabHelper: each get() resolves a Context from contextProvider and calls
 * ApplicationModule.provideIabHelper, which constructs a new helper every time. A null result is
 * rejected with a NullPointerException; the constructor's asserts on its arguments only act when
 * assertions are enabled.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.evsato.lio.ui.billing.util.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesIabHelperFactory implements Factory<IabHelper> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesIabHelperFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IabHelper get() {  
    return Preconditions.checkNotNull(module.provideIabHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IabHelper> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvidesIabHelperFactory(module, contextProvider);
  }
}
