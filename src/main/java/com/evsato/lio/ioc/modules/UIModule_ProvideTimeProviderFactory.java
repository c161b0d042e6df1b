/*
 * Each get() asks UIModule.provideTimeProvider for the clock and rejects a null result with a
 * NullPointerException carrying the message shown; the constructor assert is checked only when
 * assertions are enabled.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.util.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  private final UIModule module;

  public UIModule_ProvideTimeProviderFactory(UIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return Preconditions.checkNotNull(
        module.provideTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeProvider> create(UIModule module) {
    return new UIModule_ProvideTimeProviderFactory(module);
  }
}
