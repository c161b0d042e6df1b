/*
 * Produces a FeaturedMessagesCarouselPresenter from an EventBus, a UserRepository and a
 * MessagingRepository through UIModule.createFeaturedMessagesCarouselPresenter, deferring all
 * resolution to get().
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_carousel.featured.FeaturedMessagesCarouselPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesFeaturedMessagesCarouselPresenterFactory implements Factory<FeaturedMessagesCarouselPresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MessagingRepository> messagingRepositoryProvider;
  /**
   * The asserts that guard each argument are active only with JVM assertions enabled. With them
   * off, a null is stored and causes a NullPointerException on the first get().
   */
  public UIModule_ProvidesFeaturedMessagesCarouselPresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert messagingRepositoryProvider != null;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override public FeaturedMessagesCarouselPresenter get() {  
    // Resolves the event bus, user repository and messaging repository left to right, then asks
    // the module for the presenter. The factory keeps no reference to it, and a null result throws
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
    		module.createFeaturedMessagesCarouselPresenter(eventBusProvider.get(), userRepositoryProvider.get(), messagingRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  /**
   * Static alternative to the constructor that returns the Factory interface.
   */
  public static Factory<FeaturedMessagesCarouselPresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<MessagingRepository> messagingRepositoryProvider) {  
    return new UIModule_ProvidesFeaturedMessagesCarouselPresenterFactory(module, eventBusProvider, userRepositoryProvider, messagingRepositoryProvider); 
  }
}
