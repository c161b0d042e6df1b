/*
 * Pairs with BroadcastPublishersPresenter. A swipe, scrolling to the end, search text and cell
 * clicks become presenter calls. The presenter answers through the BroadcastPublishersView
 * methods, which update the adapter, the uploading banner, the spinner and the empty state. The
 * page number stored by newInstance is passed once to presenter.showPage when the view is created.
 * The presenter and emptyState come from injection and have to be set before onViewCreated.
 */
package com.evsato.lio.ui.inbox.publishers.broadcast;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.BroadcastMessagesListFragment;
import com.evsato.lio.ui.inbox.outbox.OutboxFragment;
import com.evsato.lio.ui.inbox.publishers.view.PublisherCustomView;
import com.evsato.lio.ui.userprofile.UserFragment;

import java.util.List;

/**
 * One page of the broadcast inbox: the publishers (page 0 all of them by name, page 1 those with
 * unviewed messages), refreshed by a swipe, searched by name, and a banner while uploads are
 * pending that opens the outbox.
 */
public class BroadcastPublishersFragment extends BaseFragment implements BroadcastPublishersView, PublisherCustomView.PublisherCellListener {

    /**
     * Argument key for the page number, read back in onViewCreated.
     */
    private static final String KEY_PAGE = "page";

    /**
     * Package-private so the generated members injector can assign them directly.
     */
    EmptyStateBehaviour emptyState;
    BroadcastPublishersPresenter presenter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView inboxRecyclerView;
    private FloatingSearchView floatingSearchView;
    private View uploadingView;
    private BroadcastPublishersAdapter adapter;

    /**
     * The page goes into the arguments Bundle rather than a field, so it is still there when the
     * system re-creates the fragment.
     */
    public static BroadcastPublishersFragment newInstance(int page) {
        BroadcastPublishersFragment fragment = new BroadcastPublishersFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_broadcast_publishers;
    }

    @Override protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        inboxRecyclerView = (RecyclerView) view.findViewById(R.id.inboxRecyclerView);
        floatingSearchView = (FloatingSearchView) view.findViewById(R.id.floatingSearchView);
        uploadingView = view.findViewById(R.id.uploading_banner);

        // A swipe only asks the presenter to refresh; the spinner stops when the presenter calls
        // hideRefreshing.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                presenter.refresh();
            }
        });
        uploadingView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the outbox, using its class name as the tag.
                showFragment(OutboxFragment.newInstance(), OutboxFragment.class.getName());
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new BroadcastPublishersAdapter(this);
        inboxRecyclerView.setLayoutManager(layoutManager);
        inboxRecyclerView.setAdapter(adapter);
        // Scrolling down to the last row asks for the next page of publishers.
        inboxRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and only once the last row is visible; with 20 rows
                // that means position 19. The check is true on every such scroll event, so
                // fetchNextPage can be called many times for one page.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    presenter.fetchNextPage();
                }
            }
        });

        // Runs after the adapter and listeners are set, so results the presenter pushes at once
        // have somewhere to go. getArguments is only non-null for fragments made through
        // newInstance.
        presenter.showPage(getArguments().getInt(KEY_PAGE));
    }

    @Override public void onPause() {
        // Account sync stops whenever this page pauses.
        presenter.stopAccountSync();
        super.onPause();
    }

    /**
     * Shows the search bar, or hides it and lists every publisher again.
     */
    public void toggleSearch() {
        // The search bar's visibility is the toggle's only state; its listeners are set again each
        // time the bar opens.
        if (floatingSearchView.getVisibility() == View.VISIBLE) {
            hideSearch();
        } else {
            floatingSearchView.setVisibility(View.VISIBLE);
            floatingSearchView.setSearchFocused(true);
            floatingSearchView.setLeftActionMode(FloatingSearchView.LEFT_ACTION_MODE_SHOW_HOME);
            floatingSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
                @Override public void onHomeClicked() {
                    hideSearch();
                }
            });
            floatingSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
                // Every text change searches. An empty query lists all publishers again, just as
                // hideSearch does.
                @Override public void onSearchTextChanged(String oldQuery, String newQuery) {
                    if (newQuery != null && !newQuery.isEmpty()) {
                        presenter.search(newQuery);
                    } else {
                        presenter.clearSearch();
                    }
                }
            });
        }
    }

    /**
     * The query and focus are cleared first so the bar opens empty next time; then the presenter
     * lists every publisher.
     */
    private void hideSearch() {
        floatingSearchView.clearQuery();
        floatingSearchView.clearSearchFocus();
        floatingSearchView.setVisibility(View.GONE);
        presenter.clearSearch();
    }

    /**
     * The adapter keeps the given list. The banner follows the uploading flag on every update.
     */
    @Override public void showPublishers(List<PublishersMessagesViewModel> posts, boolean uploading) {
        adapter.setItems(posts);
        if (uploading) {
            showUploading();
        } else {
            hideUploading();
        }
    }

    @Override public void showNoSearchResults() {
        // Uses the same empty state as showEmptyMessage, with a fixed text for a search that found
        // nothing.
        emptyState.showEmptyText(R.string.search_empty_no_message_found);
    }

    @Override public void showUploading() {
        uploadingView.setVisibility(View.VISIBLE);
    }

    @Override public void hideUploading() {
        uploadingView.setVisibility(View.GONE);
    }

    @Override public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override public void hideEmptyState() {
        emptyState.showContent();
    }

    @Override public void showEmptyMessage(int stringResource, Object... params) {
        emptyState.showEmptyText(stringResource, params);
    }

    @Override public void openUserProfile(String username, long id) {
        // The id is unused; the profile is opened by username only.
        showFragment(UserFragment.newInstance(username), UserFragment.canonicalName);
    }

    @Override public void openDirectMessages(long id) {
        // Of the three ways out of this page, only this one stops the spinner before leaving.
        hideRefreshing();
        showFragment(BroadcastMessagesListFragment.newInstance(id), BroadcastMessagesListFragment.fragmentTag);
    }

    @Override public void openCarousel(long id) {
        showFragment(BroadcastMessagesCarouselFragment.newInstance(id, null), BroadcastMessagesCarouselFragment.TAG);
    }

    /**
     * An avatar tap sends the publisher's user id to onUserClicked; a tap on the rest of the cell
     * sends it to onCellClicked.
     */
    @Override public void onPublisherClicked(long id) {
        presenter.onUserClicked(id);
    }

    @Override public void onMessageClicked(long id) {
        presenter.onCellClicked(id);
    }
}
