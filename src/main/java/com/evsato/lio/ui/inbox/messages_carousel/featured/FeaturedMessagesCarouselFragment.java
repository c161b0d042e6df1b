package com.evsato.lio.ui.inbox.messages_carousel.featured;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselPresenter;

/**
 * Carousel of one publisher's featured messages.
 */
public class FeaturedMessagesCarouselFragment extends AbstractMessagesCarouselFragment {

    public static final String TAG = FeaturedMessagesCarouselFragment.class.getName();

    FeaturedMessagesCarouselPresenter presenter;

    /**
     * userName may be null.
     */
    public static FeaturedMessagesCarouselFragment newInstance(long userId, String userName) {
        FeaturedMessagesCarouselFragment fragment = new FeaturedMessagesCarouselFragment();
        fragment.setArguments(createArguments(userId, userName));
        return fragment;
    }

    @Override protected AbstractMessagesCarouselPresenter getCarouselPresenter() {
        return presenter;
    }

    @Override protected MessageRecipientType getRecipientType() {
        return MessageRecipientType.featured;
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }
}
