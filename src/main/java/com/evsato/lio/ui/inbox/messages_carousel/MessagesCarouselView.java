package com.evsato.lio.ui.inbox.messages_carousel;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import java.util.List;

/**
 * One publisher's messages shown one page each, shared by the broadcast, featured and direct
 * carousels. The progress is shown while the messages are fetched.
 */
public interface MessagesCarouselView extends IView, WaitingBehaviour {

    /**
     * position: the page shown first.
     */
    void showMessages(List<Message> messages, int position);

    /**
     * Leaves the carousel, when the publisher has no messages to show.
     */
    void close();
}
