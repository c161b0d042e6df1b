package com.evsato.lio.ui.inbox.messages_carousel.broadcast;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_carousel.MessagesCarouselView;
import com.evsato.lio.domain.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Carousel presenter for a publisher's broadcast messages.
 */
public class BroadcastMessagesCarouselPresenter extends AbstractMessagesCarouselPresenter {

    public BroadcastMessagesCarouselPresenter(MessagesCarouselView view, EventBus eventBus, UserRepository userRepository,
            MessagingRepository messagingRepository, AppPreferences appPreferences) {
        super(view, eventBus, userRepository, messagingRepository);
    }

    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.broadcast;
    }
}
