/*
 * Builds OutboxPresenter instances by handing the event bus and the MessagingRepository from their
 * providers to UIModule.createOutboxPresenter, and throws a NullPointerException if the module
 * returns null.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.ui.inbox.outbox.OutboxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesOutboxPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MessagingRepository> messagingRepositoryProvider;

  public UIModule_ProvidesOutboxPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {  
    // These checks apply only when assertions are enabled; otherwise a null is reported only when
    // get first uses it.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public Object get() {
    return provideOutboxPresenter();
  }

  /**
   * Each call fetches both dependencies again and calls the module once; no instance is kept.
   */
  public OutboxPresenter provideOutboxPresenter() {  
    return Preconditions.checkNotNull(
        module.createOutboxPresenter(
            eventBusProvider.get(), 
            messagingRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<MessagingRepository> messagingRepositoryProvider) {  
    return new UIModule_ProvidesOutboxPresenterFactory(module, eventBusProvider, messagingRepositoryProvider);
  }
}
