/*
 * Fragment for the list of direct messages with one user. newInstance stores the user id in the
 * arguments, and onCreate reads it back and fixes the recipient type to direct. The inherited list
 * logic then calls back into this class for its presenter, adapter and carousel fragment.
 */
package com.evsato.lio.ui.inbox.messages_list.direct;

import android.os.Bundle;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListAdapter;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.common.DefaultMessagesListAdapter;

import io.realm.RealmResults;

public class DirectMessagesListFragment extends AbstractMessagesListFragment {

    public static final String fragmentTag = DirectMessagesListFragment.class.getName();

    /**
     * Package-private so the members injector can assign it during injectDependencies.
     */
    DirectMessagesListPresenter presenter;

    public static DirectMessagesListFragment newInstance(long userId) {
        DirectMessagesListFragment fragment = new DirectMessagesListFragment();
        Bundle args = new Bundle();
        // The "userId" key must match the one read in onCreate.
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected BasePresenter getPresenter() {
        return getListPresenter();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId keeps whatever value the base class gave it.
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
        // Set after super.onCreate and regardless of arguments, so every instance of this class
        // lists direct messages.
        this.recipientType = MessageRecipientType.direct;
    }

    @Override
    protected AbstractMessagesListAdapter createAdapter(RealmResults<Message> output, String userName, boolean isGroup, boolean showUsername) {
        // isGroup and showUsername are ignored; direct lists always use the default adapter with
        // the given user name.
        return new DefaultMessagesListAdapter(getActivity(), output, userName);
    }

    /**
     * Both getPresenter and this return the injected field, which stays null until
     * injectDependencies has run.
     */
    @Override protected AbstractMessagesListPresenter getListPresenter() {
        return presenter;
    }

    @Override
    protected AbstractMessagesCarouselFragment createCarouselFragment(long userId, String userName) {
        // Opening a message shows the direct-message carousel for the same user id and name.
        return DirectMessagesCarouselFragment.newInstance(userId, userName);
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }
}
