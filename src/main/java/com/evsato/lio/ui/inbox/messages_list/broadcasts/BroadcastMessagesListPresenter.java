package com.evsato.lio.ui.inbox.messages_list.broadcasts;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.MessagesListView;
import com.evsato.lio.util.TimeToRefresh;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * List presenter for a publisher's broadcasts.
 */
public class BroadcastMessagesListPresenter extends AbstractMessagesListPresenter {

    public BroadcastMessagesListPresenter(MessagesListView view, EventBus eventBus, UserRepository userRepository,
                                          MessagingRepository messagingRepository, AccountRepository accountRepository,
                                          ConfigRepository configRepository, TimeToRefresh timeToRefresh) {
        super(view, eventBus, userRepository, messagingRepository, timeToRefresh);
    }

    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.broadcast;
    }

    @Override public RealmResults<Message> getMessages(long id) {
        return messagingRepository.getMessages(id, getRecipientType());
    }

    /**
     * Marks each listed message viewed, without fetching the list again. Like the direct list, a
     * call while busy is dropped.
     */
    @Override public void markAsRead(long id) {
        if (!busy) {
            List<String> keys = new ArrayList<>();
            for (Message message : messages) {
                keys.add(message.getMessageKey());
            }
            for (String key : keys) {
                messagingRepository.markViewed(key);
            }
            busy = true;
        }
    }

    /**
     * Broadcasts take their viewed state from the server (MessagingRepository.markMessages writes
     * direct messages): the list is fetched again, with what the server says.
     */
    @Override public void markAsUnread(long id) {
        if (!busy) {
            getMessages(id);
            busy = true;
        }
    }
}
