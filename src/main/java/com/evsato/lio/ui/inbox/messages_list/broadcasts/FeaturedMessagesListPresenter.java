/*
 * Reuses every part of BroadcastMessagesListPresenter and overrides one hook, the recipient type
 * the base class asks for. The constructor passes each collaborator through unchanged, and the
 * subclass keeps no state of its own.
 */
package com.evsato.lio.ui.inbox.messages_list.broadcasts;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_list.MessagesListView;
import com.evsato.lio.util.TimeToRefresh;

import org.greenrobot.eventbus.EventBus;

/**
 * List presenter for the broadcasts of a featured publisher, one the account does not follow.
 */
public class FeaturedMessagesListPresenter extends BroadcastMessagesListPresenter {

    public FeaturedMessagesListPresenter(MessagesListView view, EventBus eventBus, UserRepository userRepository,
                                         MessagingRepository messagingRepository, AccountRepository accountRepository,
                                         ConfigRepository configRepository, TimeToRefresh timeToRefresh) {
        super(view, eventBus, userRepository, messagingRepository, accountRepository, configRepository, timeToRefresh);
    }

    /**
     * Returning featured instead of the broadcast type is the only behaviour this subclass
     * changes.
     */
    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.featured;
    }
}
