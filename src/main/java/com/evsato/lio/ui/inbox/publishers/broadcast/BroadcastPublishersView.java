/*
 * Contract for the broadcast publishers screen: a list that carries the upload flag, a
 * no-search-results state, and showing or hiding the upload indicator.
 */
package com.evsato.lio.ui.inbox.publishers.broadcast;

import com.evsato.lio.ui.inbox.publishers.PublishersView;

import java.util.List;

public interface BroadcastPublishersView extends PublishersView {
    void showPublishers(List<PublishersMessagesViewModel> posts, boolean uploading);

    void showNoSearchResults();

    void showUploading();

    void hideUploading();
}
