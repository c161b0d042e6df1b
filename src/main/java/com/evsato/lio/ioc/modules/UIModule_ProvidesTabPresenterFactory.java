/*
 * Supplies TabPresenter by giving an EventBus and an ObtainUnreadCounters use case to
 * UIModule.createTabPresenter. Both are fetched from their providers whenever get() runs;
 * construction only stores references.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.refactor.domain.usecases.messages.ObtainUnreadCounters;
import com.evsato.lio.ui.TabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesTabPresenterFactory implements Factory<TabPresenter> {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ObtainUnreadCounters> obtainUnreadCountersProvider;

  public UIModule_ProvidesTabPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ObtainUnreadCounters> obtainUnreadCountersProvider) {
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert obtainUnreadCountersProvider != null;
    this.obtainUnreadCountersProvider = obtainUnreadCountersProvider;
  }

  @Override
  public TabPresenter get() {
    // No instance is cached here, so each call asks both providers again. A null presenter from
    // the module triggers checkNotNull's NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.createTabPresenter(eventBusProvider.get(), obtainUnreadCountersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ObtainUnreadCounters> obtainUnreadCountersProvider) {  
    return new UIModule_ProvidesTabPresenterFactory(module, eventBusProvider, obtainUnreadCountersProvider);
  }

}
