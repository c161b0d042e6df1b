/*
 * Presenter for the direct-message list. It passes everything to the shared list presenter, and
 * only decides that messages come from the repository's direct query and that read marks go
 * through markMessages.
 */
package com.evsato.lio.ui.inbox.messages_list.direct;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.MessagesListView;
import com.evsato.lio.util.TimeToRefresh;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class DirectMessagesListPresenter extends AbstractMessagesListPresenter {
    /**
     * Also passed to the base class; kept here so the overrides can call the direct-message
     * methods.
     */
    private final MessagingRepository messagingRepository;

    public DirectMessagesListPresenter(MessagesListView view, EventBus eventBus, UserRepository userRepository, MessagingRepository messagingRepository, TimeToRefresh timeToRefresh) {
        super(view, eventBus, userRepository, messagingRepository, timeToRefresh);
        this.messagingRepository = messagingRepository;
    }

    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.direct;
    }

    @Override public RealmResults<Message> getMessages(long id) {
        return messagingRepository.getDirectMessages(id);
    }

    @Override public void markAsRead(long id) {
        // busy is shared by both mark calls: while it is true either call does nothing, so a
        // markAsRead followed at once by markAsUnread only sends the first.
        if (!busy){
            // true marks the messages for this id as read; markAsUnread passes false for the same
            // id.
            messagingRepository.markMessages(id, true);
            busy = true;
        }
    }

    @Override public void markAsUnread(long id) {
        if (!busy){
            messagingRepository.markMessages(id, false);
            busy = true;
        }
    }
}
