/*
 * Builds a DiscoverNoRecommendationsPresenter from an EventBus and AppPreferences via
 * UIModule.providesDiscoverFragmentNoRecommendationsPresenter, fetching both only when get() is
 * called.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ui.discover.search.DiscoverNoRecommendationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UIModule_ProvidesDiscoverFragmentNoRecommendationsPresenterFactory implements Factory<DiscoverNoRecommendationsPresenter> {
  private final UIModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  /**
   * Stores the module and the two providers. The asserts check for null only when JVM assertions
   * are turned on.
   */
  public UIModule_ProvidesDiscoverFragmentNoRecommendationsPresenterFactory(UIModule module, Provider<EventBus> eventBusProvider, Provider<AppPreferences> appPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override public DiscoverNoRecommendationsPresenter get() {  
    // Resolves the event bus before the preferences, calls the module, and turns a null result
    // into a NullPointerException with the message below. Nothing is cached, so each call asks the
    // module again.
    return Preconditions.checkNotNull(
    		module.providesDiscoverFragmentNoRecommendationsPresenter(eventBusProvider.get(), appPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  public static Factory<DiscoverNoRecommendationsPresenter> create(UIModule module, Provider<EventBus> eventBusProvider, Provider<AppPreferences> appPreferencesProvider) {  
    return new UIModule_ProvidesDiscoverFragmentNoRecommendationsPresenterFactory(module, eventBusProvider, appPreferencesProvider); 
  }
}
