/*
 * Builds a BaseActivityPresenter for Dagger by pulling an EventBus, an AuthenticationRepository
 * and a FileRepository from their providers and handing them to
 * UIModule.createBaseActivityPresenter. The constructor or create() stores the module and the
 * providers, and get() then resolves them and checks the module's result for null.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.ui.BaseActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesBaseActivityPresenterFactory implements Factory<BaseActivityPresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;
  private final Provider<FileRepository> fileRepositoryProvider;
  public UIModule_ProvidesBaseActivityPresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {  
    // These asserts run only when the JVM has assertions enabled. With them off, a null argument
    // is stored and fails later with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authenticationRepositoryProvider != null;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override public BaseActivityPresenter get() {  
    // Each call resolves all three providers again, left to right, and then calls the module. If
    // the module returns null, checkNotNull throws a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
    		module.createBaseActivityPresenter(eventBusProvider.get(), authenticationRepositoryProvider.get(), fileRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  public static Factory<BaseActivityPresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {  
    return new UIModule_ProvidesBaseActivityPresenterFactory(module, eventBusProvider, authenticationRepositoryProvider, fileRepositoryProvider); 
  }
}
