/*
 * Adapts a search's Realm page items to the shared discover list adapter. It answers follow-state
 * checks and follow clicks by passing the user's id to the SearchPresenter.
 */
package com.evsato.lio.ui.discover.search;

import android.app.Activity;

import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.ui.discover.AbstractDiscoverAdapter;

import io.realm.OrderedRealmCollection;

class SearchUsersAdapter extends AbstractDiscoverAdapter {

  private SearchPresenter presenter;

  SearchUsersAdapter(Activity activity, OrderedRealmCollection<PageItem> pages, SearchPresenter presenter) {
    super(activity, pages);
    this.presenter = presenter;
  }

  @Override
  protected boolean isFollowing(User user) {
    return presenter.isFollowing(user.getId());
  }

  @Override
  protected void followUser(User user) {
    presenter.toggleFollow(user.getId());
  }
}
