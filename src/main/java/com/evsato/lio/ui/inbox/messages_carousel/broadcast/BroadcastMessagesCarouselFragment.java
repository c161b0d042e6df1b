package com.evsato.lio.ui.inbox.messages_carousel.broadcast;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselPresenter;

/**
 * Carousel of one publisher's broadcast messages.
 */
public class BroadcastMessagesCarouselFragment extends AbstractMessagesCarouselFragment {

    public static final String TAG = BroadcastMessagesCarouselFragment.class.getName();

    BroadcastMessagesCarouselPresenter presenter;

    /**
     * userName may be null.
     */
    public static BroadcastMessagesCarouselFragment newInstance(long userId, String userName) {
        BroadcastMessagesCarouselFragment fragment = new BroadcastMessagesCarouselFragment();
        fragment.setArguments(createArguments(userId, userName));
        return fragment;
    }

    @Override protected AbstractMessagesCarouselPresenter getCarouselPresenter() {
        return presenter;
    }

    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.broadcast;
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }
}
