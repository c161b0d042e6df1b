package com.evsato.lio.ui.inbox.messages_list;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.ui.IView;

import io.realm.RealmResults;

/**
 * The list of one publisher's messages, shared by the broadcast, featured and direct lists.
 */
public interface MessagesListView extends IView {

    /**
     * The results follow the store, so the list only needs redrawing when they change.
     */
    void showMessages(RealmResults<Message> messages, String userName);

    void showEmpty();
}
