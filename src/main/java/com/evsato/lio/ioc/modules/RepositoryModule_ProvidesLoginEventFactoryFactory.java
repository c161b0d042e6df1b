/*
 * Returns the AuthEventFactory made by RepositoryModule.authEventFactory, which takes no inputs,
 * so only the module reference is stored.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.auth.AuthEventFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesLoginEventFactoryFactory implements Factory<AuthEventFactory> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidesLoginEventFactoryFactory(RepositoryModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * A new module call happens on each get; a null result throws a NullPointerException.
   */
  @Override public AuthEventFactory get() {  
    return Preconditions.checkNotNull(
        module.authEventFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthEventFactory> create(RepositoryModule module) {  
    return new RepositoryModule_ProvidesLoginEventFactoryFactory(module);
  }
}
