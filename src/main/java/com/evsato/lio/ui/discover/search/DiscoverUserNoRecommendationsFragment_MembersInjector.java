/*
 * Injects the no-recommendations fragment by getting a presenter from the provider and assigning
 * it to the fragment's presenter field. A null fragment is rejected with a NullPointerException.
 */
package com.evsato.lio.ui.discover.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverUserNoRecommendationsFragment_MembersInjector implements MembersInjector<DiscoverUserNoRecommendationsFragment> {
  private final Provider<DiscoverNoRecommendationsPresenter> presenterProvider;

  public DiscoverUserNoRecommendationsFragment_MembersInjector(Provider<DiscoverNoRecommendationsPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoverUserNoRecommendationsFragment> create(Provider<DiscoverNoRecommendationsPresenter> presenterProvider) {  
    return new DiscoverUserNoRecommendationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoverUserNoRecommendationsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called again on every injection, and whether it returns a shared or a fresh presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
