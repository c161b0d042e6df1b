/*
 * Creates AccountProfilePresenter instances from an event bus, an AccountRepository and a
 * java.io.File, each taken from its provider and passed to UIModule.createAccountProfilePresenter.
 * A null result is rejected with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.ui.accountprofile.AccountProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesProfilePresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The File comes from whatever binding supplies java.io.File to this graph, and it is fetched
   * again on each presenter request.
   */
  private final Provider<File> fileProvider;

  public UIModule_ProvidesProfilePresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<File> fileProvider) {  
    // Active only when assertions are enabled; otherwise a null is stored and fails on first use.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert fileProvider != null;
    this.fileProvider = fileProvider;
  }

  @Override
  public Object get() {
    return provideProfilePresenter();
  }

  /**
   * Reads the three providers in order and returns the module's presenter after the null check.
   */
  public AccountProfilePresenter provideProfilePresenter() {  
    return Preconditions.checkNotNull(
        module.createAccountProfilePresenter(
            eventBusProvider.get(), 
            accountRepositoryProvider.get(), 
            fileProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountProfilePresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<File> fileProvider) {  
    return new UIModule_ProvidesProfilePresenterFactory(module, eventBusProvider, accountRepositoryProvider, fileProvider);
  }
}
