package com.evsato.lio.ui.inbox.messages_carousel.featured;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_carousel.MessagesCarouselView;

import org.greenrobot.eventbus.EventBus;

/**
 * Carousel presenter for a publisher's featured messages.
 */
public class FeaturedMessagesCarouselPresenter extends AbstractMessagesCarouselPresenter {

    public FeaturedMessagesCarouselPresenter(MessagesCarouselView view, EventBus eventBus, UserRepository userRepository,
            MessagingRepository messagingRepository) {
        super(view, eventBus, userRepository, messagingRepository);
    }

    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.featured;
    }
}
