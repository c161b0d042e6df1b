/*
 * Produces UserProfileDeepLinkingPresenter by handing an EventBus and a UserRepository, each
 * resolved from its provider on every get(), to UIModule.createUserProfileDeepLinkingPresenter.
 * The constructor only stores the module and the providers.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesUserDeepLinkingPresenterFactory implements Factory<UserProfileDeepLinkingPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UIModule_ProvidesUserDeepLinkingPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserProfileDeepLinkingPresenter get() {
    // The factory holds no presenter between calls. If the module method returns null,
    // checkNotNull throws a NullPointerException with the quoted message instead of injecting
    // null.
    return Preconditions.checkNotNull(module.createUserProfileDeepLinkingPresenter(eventBusProvider.get(), userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProfileDeepLinkingPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider) {  
    return new UIModule_ProvidesUserDeepLinkingPresenterFactory(module, eventBusProvider, userRepositoryProvider);
  }

}
