package com.evsato.lio.ui.inbox.messages_list;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;

import io.realm.RealmResults;

/**
 * Base screen of one publisher's messages. A tap on a message opens the publisher's carousel; the
 * menu marks all of them read or unread. Subclasses supply the presenter, the adapter and the
 * carousel, and set userId and recipientType before the view is created.
 */
public abstract class AbstractMessagesListFragment extends BaseFragment
        implements MessagesListView, AbstractMessagesListAdapter.OnMessageClickListener {

    private static final int MENU_MARK_READ = 1;
    private static final int MENU_MARK_UNREAD = 2;

    protected long userId;
    protected MessageRecipientType recipientType;

    private RecyclerView messagesList;
    private TextView emptyText;
    private AbstractMessagesListAdapter adapter;
    private String userName;

    protected abstract AbstractMessagesListAdapter createAdapter(RealmResults<Message> output, String userName, boolean isGroup, boolean showUsername);

    protected abstract AbstractMessagesListPresenter getListPresenter();

    protected abstract AbstractMessagesCarouselFragment createCarouselFragment(long userId, String userName);

    @Override protected int getLayoutResId() {
        return R.layout.fragment_messages_list;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override protected void configureActionBar(ActionBar actionBar) {
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messagesList = (RecyclerView) view.findViewById(R.id.messages_list);
        emptyText = (TextView) view.findViewById(R.id.messages_empty_text);
        messagesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = null;
        getListPresenter().loadMessages(userId);
    }

    /**
     * Back from the carousel shown over this list: the list is drawn again with what was viewed
     * or unlocked there.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            getListPresenter().refresh();
        }
    }

    @Override public void showMessages(RealmResults<Message> messages, String userName) {
        this.userName = userName;
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null && userName != null) {
            actionBar.setTitle(userName);
        }
        emptyText.setVisibility(View.GONE);
        messagesList.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = createAdapter(messages, userName, false, recipientType != MessageRecipientType.direct);
            adapter.setOnMessageClickListener(this);
            messagesList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void showEmpty() {
        messagesList.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override public void onMessageClicked(Message message) {
        showFragment(createCarouselFragment(userId, userName), AbstractMessagesCarouselFragment.TAG);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, MENU_MARK_READ, Menu.NONE, R.string.inbox_mark_read);
        menu.add(Menu.NONE, MENU_MARK_UNREAD, Menu.NONE, R.string.inbox_mark_unread);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_MARK_READ:
                getListPresenter().markMessages(true);
                return true;
            case MENU_MARK_UNREAD:
                getListPresenter().markMessages(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
