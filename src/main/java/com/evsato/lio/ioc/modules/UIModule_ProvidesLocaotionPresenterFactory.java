/*
 * Builds a LocationPresenter on each request by passing the event bus from its provider to
 * UIModule.createLocationPresenter, and throws a NullPointerException if the module returns null.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.location.LocationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesLocaotionPresenterFactory implements Factory {
  private final UIModule module;

  private final Provider<EventBus> eventBusProvider;

  public UIModule_ProvidesLocaotionPresenterFactory(UIModule module,
      Provider<EventBus> eventBusProvider) {  
    // Checked only when assertions are enabled; otherwise a null here surfaces on the first get.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public Object get() {
    return provideLocationPresenter();
  }

  /**
   * Each call fetches the bus again and makes a new module call; nothing is kept between calls.
   */
  public LocationPresenter provideLocationPresenter() {  
    return Preconditions.checkNotNull(
        module.createLocationPresenter(
            eventBusProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationPresenter> create(UIModule module,
      Provider<EventBus> eventBusProvider) {  
    return new UIModule_ProvidesLocaotionPresenterFactory(module, eventBusProvider);
  }
}
