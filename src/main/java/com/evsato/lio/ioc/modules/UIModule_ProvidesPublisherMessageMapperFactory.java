/*
 * Supplies a PublisherMessageMapper built by UIModule.createPublisherMessageMapper from an Android
 * Context obtained through a provider. This is the same type that the inbox presenter factory
 * takes as a dependency. A null mapper raises a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;

import com.evsato.lio.ui.inbox.publishers.broadcast.PublisherMessageMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvidesPublisherMessageMapperFactory implements Factory {
  private final UIModule module;

  private final Provider<Context> contextProvider;

  public UIModule_ProvidesPublisherMessageMapperFactory(UIModule module,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return providePublisherMessageMapper();
  }

  /**
   * The Context is fetched on every call, so each mapper gets whatever the context provider
   * returns at that moment.
   */
  public PublisherMessageMapper providePublisherMessageMapper() {  
    return Preconditions.checkNotNull(
        module.createPublisherMessageMapper(
            contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublisherMessageMapper> create(UIModule module,
      Provider<Context> contextProvider) {  
    return new UIModule_ProvidesPublisherMessageMapperFactory(module, contextProvider);
  }
}
