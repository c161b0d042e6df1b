package com.evsato.lio.ui.inbox.messages_list.broadcasts;

import android.os.Bundle;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.featured.FeaturedMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListAdapter;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.common.DefaultMessagesListAdapter;

import io.realm.RealmResults;

/**
 * Message list of one publisher's featured messages; an item opens the FeaturedMessagesCarouselFragment.
 */
public class FeaturedMessagesListFragment extends AbstractMessagesListFragment {

    public static final String fragmentTag = FeaturedMessagesListFragment.class.getName();

    FeaturedMessagesListPresenter presenter;

    public static FeaturedMessagesListFragment newInstance(long userId) {
        FeaturedMessagesListFragment fragment = new FeaturedMessagesListFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected BasePresenter getPresenter() {
        return getListPresenter();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
        this.recipientType = MessageRecipientType.featured;
    }

    @Override
    protected AbstractMessagesListAdapter createAdapter(RealmResults<Message> output, String userName, boolean isGroup, boolean showUsername) {
        return new DefaultMessagesListAdapter(getActivity(), output, userName);
    }

    @Override protected AbstractMessagesListPresenter getListPresenter() {
        return presenter;
    }

    @Override
    protected AbstractMessagesCarouselFragment createCarouselFragment(long userId, String userName) {
        return FeaturedMessagesCarouselFragment.newInstance(userId, userName);
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }
}
