/*
 * Supplies a ViewImageMessagePresenter by resolving an EventBus, MessagingRepository,
 * AccountRepository, UserRepository and ViewRepository and passing them to
 * UIModule.createViewImageMessagePresenter. Construction only records the providers. Each get()
 * fetches all five and asks the module for a presenter, which is null-checked before it is
 * returned.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesImageMessagePresenterFactory implements Factory<ViewImageMessagePresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<MessagingRepository> messagingRepositoryProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ViewRepository> viewRepositoryProvider;
  /**
   * With JVM assertions disabled these asserts do nothing, so a null module or provider is stored
   * as is and only fails, as a NullPointerException, on a later get().
   */
  public UIModule_ProvidesImageMessagePresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewRepository> viewRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewRepositoryProvider != null;
    this.viewRepositoryProvider = viewRepositoryProvider;
  }

  @Override public ViewImageMessagePresenter get() {  
    // Arguments evaluate left to right, so the messaging repository is fetched before the account
    // and user repositories, and the view repository last. If a provider throws, later providers
    // and the module are skipped. A null presenter makes checkNotNull throw with the message
    // below.
    return Preconditions.checkNotNull(
    		module.createViewImageMessagePresenter(eventBusProvider.get(), messagingRepositoryProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), viewRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  /**
   * Static shortcut to the constructor, typed as Factory.
   */
  public static Factory<ViewImageMessagePresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewRepository> viewRepositoryProvider) {  
    return new UIModule_ProvidesImageMessagePresenterFactory(module, eventBusProvider, messagingRepositoryProvider, accountRepositoryProvider, userRepositoryProvider, viewRepositoryProvider); 
  }
}
