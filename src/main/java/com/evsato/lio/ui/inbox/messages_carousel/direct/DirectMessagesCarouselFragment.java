package com.evsato.lio.ui.inbox.messages_carousel.direct;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselPresenter;

/**
 * Carousel of one publisher's direct messages.
 */
public class DirectMessagesCarouselFragment extends AbstractMessagesCarouselFragment {

    public static final String TAG = DirectMessagesCarouselFragment.class.getName();

    DirectMessagesCarouselPresenter presenter;

    /**
     * userName may be null.
     */
    public static DirectMessagesCarouselFragment newInstance(long userId, String userName) {
        DirectMessagesCarouselFragment fragment = new DirectMessagesCarouselFragment();
        fragment.setArguments(createArguments(userId, userName));
        return fragment;
    }

    @Override protected AbstractMessagesCarouselPresenter getCarouselPresenter() {
        return presenter;
    }

    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.direct;
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }
}
