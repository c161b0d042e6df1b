/*
 * Shows direct-message publishers in a searchable, swipe-refreshable list. onViewCreated wires
 * swipe-to-refresh to the presenter, shows the activity's tabs, builds the adapter and asks the
 * presenter to load. The options menu toggles a floating search bar whose text changes go to
 * presenter search or clearSearch, and a scroll listener asks for more rows at the end of the
 * list. Cell clicks go to the presenter, which calls back openDirectMessages, openCarousel or
 * openUserProfile. The empty state is handled by the injected EmptyStateBehaviour.
 */
package com.evsato.lio.ui.inbox.publishers.direct;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

import butterknife.BindView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListFragment;
import com.evsato.lio.ui.inbox.publishers.broadcast.PublisherMessageMapper;
import com.evsato.lio.ui.inbox.publishers.view.PublisherCustomView;
import com.evsato.lio.ui.userprofile.UserFragment;

import java.util.List;

public class DirectPublishersFragment extends BaseFragment implements DirectPublishersView, PublisherCustomView.PublisherCellListener {

    public static String TAG = "DirectPublishersFragment";

    @Inject EmptyStateBehaviour emptyState;
    @Inject DirectPublishersPresenter presenter;

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.inboxRecyclerView) RecyclerView inboxRecyclerView;
    @BindView(R.id.floatingSearchView) FloatingSearchView floatingSearchView;
    private DirectPublishersAdapter adapter;

    /**
     * Routes through getPublishersPresenter so a subclass that overrides it also changes the
     * presenter BaseFragment uses.
     */
    @Override protected BasePresenter getPresenter() {
        return getPublishersPresenter();
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                presenter.refresh();
            }

        });

        // The host activity must be a BaseTabActivity, or this cast throws.
        BaseTabActivity activity = (BaseTabActivity) getActivity();
        activity.setTabsVisible(true);
        // The adapter is built before loadPublishers, so it exists when the presenter calls
        // showPublishers.
        setUpList();
        presenter.loadPublishers();
    }

    private void setUpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        PublisherMessageMapper messageMapper = new PublisherMessageMapper(getContext());
        adapter = new DirectPublishersAdapter(messageMapper);
        // The listener is set before setAdapter so every holder the adapter creates gets it.
        adapter.setCellListener(this);
        inboxRecyclerView.setAdapter(adapter);
        inboxRecyclerView.setLayoutManager(layoutManager);
        inboxRecyclerView.addOnScrollListener(new MyOnScrollListener(layoutManager));
    }


    @Override public void showEmpty() {
        // Passes the recipient type's name as the format argument of the empty text.
        showEmptyMessage(R.string.empty_publishers_list, getRecipientType().name());
    }

    @Override public void showEmptySearch() {
        setEmptyText(getString(R.string.search_empty_no_message_found));
    }

    @Override protected void configureActionBar(ActionBar actionBar) {
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setTitle(R.string.leo);
        actionBar.show();
    }

    @Override protected int getLayoutResId() {
        return R.layout.abstract_publishers_fragment;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.action_search:
                // The same menu action opens the search bar or closes it, depending on whether it
                // is visible.
                if (floatingSearchView.getVisibility() == View.VISIBLE) {
                    hideSearch();
                } else {
                    showSearch();
                }
                break;
        }
        // Returning false leaves the item unconsumed, so other handlers can still act on it.
        return false;
    }

    void showSearch() {
        int top = getResources().getDimensionPixelOffset(R.dimen.extra_large);
        // Top padding by the extra_large dimension pushes the list down while the search bar is
        // shown; hideSearch removes it.
        inboxRecyclerView.setPadding(0, top, 0, 0);
        // Clears text, focus and suggestions left from an earlier search before the bar is shown
        // again.
        resetSearchView();

        floatingSearchView.setVisibility(View.VISIBLE);
        floatingSearchView.setSearchFocused(true);
        floatingSearchView.setLeftActionMode(2);
        floatingSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override public void onHomeClicked() {
                hideSearch();
            }
        });

        // Runs on every text change, so each keystroke queries the presenter again.
        floatingSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override public void onSearchTextChanged(String oldQuery, String newQuery) {
                onSearchQuery(newQuery);
            }
        });
    }

    private void onSearchQuery(String newQuery) {
        // For example "ab" searches for "ab", and deleting back to an empty string clears the
        // search.
        if (newQuery != null && !newQuery.isEmpty()) {
            searchFor(newQuery);
        } else {
            loadAll();
        }
    }

    private void searchFor(String newQuery) {
        presenter.search(newQuery);
    }

    private void loadAll() {
        presenter.clearSearch();
    }

    void hideSearch() {
        resetSearchView();
        floatingSearchView.setVisibility(View.GONE);
        inboxRecyclerView.setPadding(0, 0, 0, 0);
        // Clears the presenter's search explicitly after the view reset, so the full list comes
        // back.
        loadAll();
    }

    private void resetSearchView() {
        floatingSearchView.clearQuery();
        floatingSearchView.clearSearchFocus();
        floatingSearchView.clearSuggestions();
    }

    protected DirectPublishersPresenter getPublishersPresenter() {
        return presenter;
    }

    protected MessageRecipientType getRecipientType() {
        // Drives the recipient type named in the empty message.
        return MessageRecipientType.direct;
    }

    @Override public void openDirectMessages(long id) {
        // The refresh spinner is stopped before the list fragment replaces this screen.
        hideRefreshing();
        showFragment(DirectMessagesListFragment.newInstance(id), DirectMessagesListFragment.fragmentTag);
    }

    @Override public void openCarousel(long id) {
        showFragment(DirectMessagesCarouselFragment.newInstance(id, null), DirectMessagesCarouselFragment.TAG);
    }

    @Override public void openUserProfile(String username, long id) {
        showFragment(UserFragment.newInstance(username), UserFragment.canonicalName);
    }

    @Override public void setEmptyText(String message) {
        emptyState.showEmptyText(message);
    }

    @Override public void showEmptyMessage(int stringResource, Object... params) {
        emptyState.showEmptyText(stringResource, params);
    }

    @Override public void hideEmptyState() {
        emptyState.showContent();
    }

    @Override
    public void showPublishers(List<PublishersMessagesMetadata> metadataList) {
        adapter.setItems(metadataList);
        // Switches the empty state back to content whenever rows arrive.
        hideEmptyState();
    }

    @Override public void onPublisherClicked(long id) {
        getPublishersPresenter().onUserClicked(id);
    }

    @Override public void onMessageClicked(long id) {
        getPublishersPresenter().onCellClicked(id);
    }


    @Override public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    // Requests more publishers once the end of the list is reached while scrolling down
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;
        int visibleCount;
        int totalCount;
        int firstVisible;

        public MyOnScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls are checked, so scrolling up never asks for more.
            if (dy > 0) {
                visibleCount = layoutManager.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisible = layoutManager.findFirstVisibleItemPosition();

                // With 5 visible rows, the first visible at position 15 and 20 rows in all, 5 + 15
                // >= 20 calls loadMore; this repeats on each downward scroll event while the
                // condition holds.
                if (visibleCount + firstVisible >= totalCount) {
                    getPublishersPresenter().loadMore();
                }
            }
        }
    }
}
