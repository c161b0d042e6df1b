/*
 * Shows a user's followers or followed users as a scrolling list backed by FollowingAdapter,
 * chosen by a FollowingListType passed in the arguments. onViewCreated sets up the list and calls
 * presenter.load to show cached items. onActivityCreated then asks the presenter to refresh, and
 * scrolling to the end asks it for more. The presenter answers through the FollowingListView
 * methods, which replace the adapter's rows or hand empty, error and progress states to the
 * injected behaviours. Tapping a row opens that user's profile fragment.
 */
package com.evsato.lio.ui.accountprofile.following;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.userprofile.UserFragment;

import java.util.List;

import javax.inject.Inject;

public class FollowingListFragment extends BaseFragment implements FollowingListView {

    public static final String TAG = FollowingListFragment.class.getCanonicalName();

    /**
     * The key holds the enum ordinal, so the order of FollowingListType constants decides which
     * list a stored argument selects.
     */
    private static final String KEY_FOLLOWING_LIST_TYPE_ORDINAL = "UsersListFragment.KEY_FOLLOWING_LIST_TYPE_ORDINAL";

    @Inject
    FollowingListPresenter presenter;
    @Inject
    ShowErrorBehaviour errorBehaviour;
    @Inject
    WaitingBehaviour waitingBehaviour;
    @Inject
    EmptyStateBehaviour emptyStateBehaviour;

    @BindView(R.id.following_recycler_view)
    RecyclerView mFollowingRecyclerView;

    private FollowingListType listType;

    private LinearLayoutManager layoutManager;
    private FollowingAdapter adapter;

    public static FollowingListFragment newInstance(FollowingListType listType) {
        Bundle bundle = new Bundle();
        // The enum travels as its ordinal; onCreate maps it back through values().
        bundle.putInt(FollowingListFragment.KEY_FOLLOWING_LIST_TYPE_ORDINAL, listType.ordinal());
        FollowingListFragment fragment = new FollowingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on newInstance having stored the ordinal; for example, FOLLOWING stores 1 and
        // values()[1] yields FOLLOWING again.
        listType = FollowingListType.values()[getArguments().getInt(KEY_FOLLOWING_LIST_TYPE_ORDINAL, -1)];
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        // A fresh adapter is made for each created view, so its rows come only from what the
        // presenter sends after load.
        adapter = new FollowingAdapter();
        mFollowingRecyclerView.setAdapter(adapter);
        mFollowingRecyclerView.setLayoutManager(layoutManager);
        mFollowingRecyclerView.addOnScrollListener(new FragmentOnScrollListener(layoutManager));
        adapter.setClickListener(new FollowingAdapter.ClickListener() {
            @Override
            public void onUserClick(User user) {
                openUserProfile(user.getUsername());
            }
        });

        // Must run before requestData, because load stores the list type in the presenter and
        // refresh does nothing while it is unset. onViewCreated runs before onActivityCreated,
        // which keeps that order.
        presenter.load(listType);
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle(getTitleRes());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData();
    }

    private void requestData() {
        presenter.refresh();
    }

    private void requestMore() {
        presenter.loadMore();
    }

    private int getTitleRes() {
        // Any type other than FOLLOWERS gets the following title.
        return listType == FollowingListType.FOLLOWERS ? R.string.followers_title : R.string.following_title;
    }

    @Override
    public void showItems(List<PageItem> items) {
        // Clears before adding, so the list shows exactly the given items instead of appending
        // them to earlier ones.
        adapter.clear();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    public void resetAdapter() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyText(String text) {
        // Rows are cleared first so no old items remain behind the empty text.
        resetAdapter();
        emptyStateBehaviour.showEmptyText(text);
    }

    @Override
    public void showEmptyText(int text, Object... args) {
        resetAdapter();
        emptyStateBehaviour.showEmptyText(text, args);
    }

    @Override
    public void showContent() {
        emptyStateBehaviour.showContent();
    }

    final void openUserProfile(String username) {
        // Only the username is passed on to open the profile.
        showFragment(UserFragment.newInstance(username), UserFragment.canonicalName);
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_following_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showError(int message, Object... args) {
        // This variant also hides the progress indicator; the string variant below leaves progress
        // as it is.
        errorBehaviour.showError(message, args);
        hideProgress();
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

    // Requests the next page once the end of the list becomes visible while scrolling down.
    private class FragmentOnScrollListener extends RecyclerView.OnScrollListener {

        private final LinearLayoutManager layoutManager;
        /**
         * Working values refreshed on each downward scroll event and read only inside onScrolled.
         */
        int visibleCount;
        int totalCount;
        int firstVisible;

        public FragmentOnScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls (dy > 0) can reach the end, so other scroll events skip the
            // check.
            if (dy > 0) {
                visibleCount = layoutManager.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                // Example: with 20 items, first visible position 15 and 5 children on screen, 5 +
                // 15 = 20 >= 20, so the next page is requested. With first visible 14 the sum is
                // 19 and nothing happens.
                if ((visibleCount + firstVisible) >= totalCount) {
                    requestMore();
                }
            }
        }
    }

    /**
     * Only the ordinal is stored in arguments, so the order of these constants is part of that
     * stored value.
     */
    public enum FollowingListType {
        FOLLOWERS,
        FOLLOWING
    }

}
