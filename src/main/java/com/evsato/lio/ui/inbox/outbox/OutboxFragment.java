/*
 * Outbox screen listing messages still being sent. The presenter calls setupViews to build the
 * list, the adapter and the swipe handling. It then pushes view models through showMessages and
 * calls close or showError. Row actions from the adapter go straight back to the presenter, and
 * the swipe callback's references are released in onDestroyView.
 */
package com.evsato.lio.ui.inbox.outbox;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;
import com.evsato.lio.ui.listeners.BackPressImpl;
import com.evsato.lio.ui.listeners.OnBackListener;

import java.util.Collection;

public class OutboxFragment extends BaseFragment implements OutboxAdapter.OutboxItemListener, OutboxView, OnBackListener {

    public static OutboxFragment newInstance() {
        OutboxFragment fragment = new OutboxFragment();
        return fragment;
    }

    /**
     * Both fields are set by the members injector in injectDependencies.
     */
    OutboxPresenter presenter;
    ShowMessageBehaviour showMessageBehaviour;

    @BindView(R.id.outbox_list) RecyclerView outboxList;

    private OutboxAdapter adapter;
    private SwipeCallback swipeCallback;

    @Override protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_outbox;
    }

    /**
     * Called from OutboxPresenter's constructor, so outboxList must already be bound; each call
     * replaces the adapter and the swipe callback.
     */
    public void setupViews() {
        adapter = new OutboxAdapter();
        adapter.setListener(this);
        outboxList.setLayoutManager(new LinearLayoutManager(getActivity()));
        outboxList.setAdapter(adapter);
        // The directions given here are replaced by SwipeCallback.getMovementFlags.
        this.swipeCallback = new SwipeCallback(0, ItemTouchHelper.LEFT);
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(outboxList);
        // The callback keeps these as weak references and only sets each one while it is unset.
        swipeCallback.setReferences(outboxList, getActivity(), getPresenter(), adapter);
    }

    @Override protected void configureActionBar(ActionBar actionBar) {
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.inbox_outbox_title);
        actionBar.show();
    }

    @Override public void showMessages(Collection<OutboxViewModel> messages) {
        adapter.setItems(messages);
    }

    @Override public void cancelMessage(String id) {
        presenter.cancelMessage(id);
    }

    @Override public void retryMessage(String id) {
        presenter.retryMessage(id);
    }

    @Override public void deleteMessage(String id) {
        presenter.deleteMessage(id);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the callback's references to list, context, presenter and adapter; relies on
        // setupViews having run, since swipeCallback is null otherwise.
        swipeCallback.clearReferences();
    }

    @Override public void close() {
        // Leaves the screen through the activity's back handling; the presenter uses this when no
        // messages are left.
        getActivity().onBackPressed();
    }

    @Override public void showError() {
        showMessageBehaviour.showMessage(R.string.cant_cancel);
    }

    @Override public boolean onBackPressed() {
        // When the fragment is not attached, the press is reported as not handled without
        // consulting BackPressImpl.
        return isAdded() && new BackPressImpl(this).onBackPressed();
    }
}
