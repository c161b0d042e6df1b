/*
 * Dagger Factory for AccountModelMapper: each get() delegates to
 * ApplicationModule.provideAccountModelMapper, which builds a new mapper per call, and throws a
 * NullPointerException if null came back. create wraps the module; the constructor's assert only
 * runs with assertions enabled.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAccountModelMapperFactory implements Factory<AccountModelMapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAccountModelMapperFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountModelMapper get() {  
    return Preconditions.checkNotNull(module.provideAccountModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountModelMapper> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideAccountModelMapperFactory(module);
  }
}
