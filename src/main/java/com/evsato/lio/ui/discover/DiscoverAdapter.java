/*
 * Concrete discover adapter that answers the base class's follow hooks by passing the user's id to
 * the presenter. The presenter then asks the user repository whether that user is followed, or
 * sends a follow request.
 */
package com.evsato.lio.ui.discover;

import android.app.Activity;

import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;

import io.realm.OrderedRealmCollection;

class DiscoverAdapter extends AbstractDiscoverAdapter {

    private AbstractDiscoverPresenter presenter;

    DiscoverAdapter(Activity context, OrderedRealmCollection<PageItem> data, AbstractDiscoverPresenter presenter) {
        super(context, data);
        this.presenter = presenter;
    }

    @Override
    protected boolean isFollowing(User user) {
        return presenter.isUserFollowed(user.getId());
    }

    @Override
    protected void followUser(User user) {
        presenter.followUser(user.getId());
    }
}
