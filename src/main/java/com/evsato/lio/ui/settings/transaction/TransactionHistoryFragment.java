/*
 * Shows the user's transaction history as an endlessly scrolling list. On view creation it builds
 * the adapter over the presenter's live page collection, and fetching that collection also starts
 * the first load. A scroll listener asks the presenter for the next page once the last row is
 * visible. The presenter reports back through the view methods: onDataLoaded redraws and clears
 * the loading flag, disableInfiniteScroll detaches the listener, and the empty-state and progress
 * methods toggle their views.
 */
package com.evsato.lio.ui.settings.transaction;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.widget.LineDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class TransactionHistoryFragment extends BaseFragment implements TransactionHistoryView {

    public static final String CLASS_NAME = TransactionHistoryFragment.class.getName();

    public static TransactionHistoryFragment newInstance() {
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        return fragment;
    }

    /**
     * TransactionHistoryFragment_MembersInjector assigns this field and the three below it when
     * component.inject runs; onViewCreated reads presenter and eventBus, so injection must come
     * first.
     */
    TransactionHistoryPresenter presenter;

    ShowErrorBehaviour errorBehaviour;

    WaitingBehaviour waitingBehaviour;

    EventBus eventBus;

    @BindView(R.id.transaction_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.transaction_empty_state)
    TextView emptyState;

    @BindView(R.id.bottom_progress_bar)
    ProgressBar bottomProgressBar;

    /**
     * Stops several page requests from running at once: it is set when a request starts and reset
     * only by onDataLoaded.
     */
    private boolean loadingMore = false;
    private LinearLayoutManager layoutManager;
    private TransactionAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // presenter.getPages() also triggers the refresh and the first page load, besides
        // returning the collection.
        adapter = new TransactionAdapter(getActivity(), presenter.getPages(), eventBus);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The listener is added last because it reads layoutManager, which must exist by then.
        addScrollListener();
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle(R.string.transaction_history_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transaction_history;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showError(int id, Object... args) {
        errorBehaviour.showError(id, args);
    }

    @Override
    public void showError(String message) {
        errorBehaviour.showError(message);
    }

    @Override
    public void showProgress() {
        waitingBehaviour.showProgress();
    }

    @Override
    public void hideProgress() {
        waitingBehaviour.hideProgress();
    }

    @Override
    public void onDataLoaded() {
        // Forces a full redraw on top of Realm's own updates, then hides the footer spinner and
        // allows the next page request.
        adapter.notifyDataSetChanged();
        bottomProgressBar.setVisibility(View.GONE);
        loadingMore = false;
    }

    @Override
    public void disableInfiniteScroll() {
        // Called when the presenter learns there are no more pages; removing the listener also
        // hides the bottom spinner.
        removeScrollListener();
    }

    @Override
    public void showEmptyState() {
        emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        emptyState.setVisibility(View.GONE);
    }


    // Requests the next page once the list is scrolled down to its end
    private RecyclerView.OnScrollListener getScrollListener() {

        // Created once and cached, so removeScrollListener removes the same instance that
        // addScrollListener attached.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls can reach the end; upward scrolls and purely
                    // horizontal moves are ignored.
                    if (dy > 0) {

                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                        if (!loadingMore) {
                            // Example: with 20 items, 8 rows on screen and first visible position
                            // 12, 8 + 12 = 20 reaches the total, so the next page is requested; at
                            // position 11 the sum is 19 and nothing happens.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // Set before the request, so later scroll events trigger nothing
                                // until onDataLoaded resets it.
                                loadingMore = true;

                                bottomProgressBar.setVisibility(View.VISIBLE);
                                presenter.loadNextPage();
                            }
                        }
                    }
                }
            };
        }
        return scrollListener;
    }

    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(getScrollListener());
    }

    private void removeScrollListener() {
        mRecyclerView.removeOnScrollListener(getScrollListener());
        bottomProgressBar.setVisibility(View.GONE);
    }
}
