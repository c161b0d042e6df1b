package com.evsato.lio.ui.inbox.publishers.direct;

import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.ui.inbox.publishers.PublishersView;

import java.util.List;

/**
 * The direct publishers screen: the publishers are handed over as stored, and the adapter maps
 * each row.
 */
public interface DirectPublishersView extends PublishersView {

    void showPublishers(List<PublishersMessagesMetadata> metadataList);

    void showEmpty();

    void showEmptySearch();

    void setEmptyText(String message);
}
