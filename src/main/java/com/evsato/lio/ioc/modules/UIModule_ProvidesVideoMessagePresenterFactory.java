/*
 * Supplies a ViewVideoMessagePresenter to the Dagger graph. It takes an EventBus and the
 * messaging, account, user and view repositories from their providers and passes them to
 * UIModule.createViewVideoMessagePresenter. Callers build an instance through create and then call
 * get, which builds a new presenter on every call; whether the dependencies are shared depends on
 * each provider. A null result from the module is rejected by Preconditions.checkNotNull with the
 * message shown instead of reaching the injection site.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the raw Factory type, so get returns Object; the static create exposes the same
 * object as Factory<ViewVideoMessagePresenter>.
 */
public final class UIModule_ProvidesVideoMessagePresenterFactory implements Factory {
   private final UIModule uiModule;
   private final Provider<EventBus> eventBusProvider;
   private final Provider<MessagingRepository> messagingRepositoryProvider;
   private final Provider<AccountRepository> accountRepositoryProvider;
   private final Provider<UserRepository> userRepositoryProvider;
   private final Provider<ViewRepository> viewRepositoryProvider;

   @Override
   public Object get() {
      return this.provideVideoMessagePresenter();
   }

   public UIModule_ProvidesVideoMessagePresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewRepository> viewRepositoryProvider) {
      // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
      // stored and fails later, when get dereferences it.
      assert module != null;

      this.uiModule = module;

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

   public ViewVideoMessagePresenter provideVideoMessagePresenter() {
      // Each provider is queried once per call, in the parameter order of
      // createViewVideoMessagePresenter: event bus, messaging, account, user, view.
      return Preconditions.checkNotNull(this.uiModule.createViewVideoMessagePresenter(this.eventBusProvider.get(), this.messagingRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.userRepositoryProvider.get(), this.viewRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<ViewVideoMessagePresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<MessagingRepository> messagingRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewRepository> viewRepositoryProvider) {
      return new UIModule_ProvidesVideoMessagePresenterFactory(module, eventBusProvider, messagingRepositoryProvider, accountRepositoryProvider, userRepositoryProvider, viewRepositoryProvider);
   }
}
