package com.evsato.lio.ui.inbox.publishers;

import com.evsato.lio.ui.IView;

/**
 * What the broadcast and direct publishers screens share: the refresh spinner, the empty state and
 * the screens a publisher cell opens.
 */
public interface PublishersView extends IView {

    void showRefreshing();

    void hideRefreshing();

    void hideEmptyState();

    /**
     * stringResource is a string resource, and params fill its format placeholders.
     */
    void showEmptyMessage(int stringResource, Object... params);

    void openUserProfile(String username, long id);

    /**
     * Opens the list of the publisher's messages.
     */
    void openDirectMessages(long id);

    /**
     * Opens the publisher's messages one after another, for unread ones.
     */
    void openCarousel(long id);
}
