package com.evsato.lio.ui.inbox.messages_list.broadcasts;

import android.os.Bundle;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListAdapter;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.common.DefaultMessagesListAdapter;

import io.realm.RealmResults;

/**
 * Message list of one publisher's broadcast messages; an item opens the BroadcastMessagesCarouselFragment.
 */
public class BroadcastMessagesListFragment extends AbstractMessagesListFragment {

    public static final String fragmentTag = BroadcastMessagesListFragment.class.getName();

    BroadcastMessagesListPresenter presenter;

    public static BroadcastMessagesListFragment newInstance(long userId) {
        BroadcastMessagesListFragment fragment = new BroadcastMessagesListFragment();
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
        this.recipientType = MessageRecipientType.broadcast;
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
        return BroadcastMessagesCarouselFragment.newInstance(userId, userName);
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }
}
