/*
 * Drives the followers or following list. It shows what the AccountRepository has cached, asks it
 * to fetch pages, and updates the view when the fetch jobs report back over EventBus. load must
 * come first, because it stores the list type that getCachedItems, refresh and loadMore switch on.
 * refresh and loadMore only start fetches. Results arrive later as GetFollowersJob or
 * GetFollowingJob finished events, whose handlers hide progress and then show items, empty text or
 * an error.
 */
package com.evsato.lio.ui.accountprofile.following;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.GetFollowersJob;
import com.evsato.lio.repository.account.GetFollowingJob;
import com.evsato.lio.ui.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowingListPresenter extends BasePresenter<FollowingListView> {

    private AccountRepository repository;

    /**
     * Set by load and null until then; while null, refresh and loadMore fetch nothing.
     */
    private FollowingListFragment.FollowingListType listType;

    public FollowingListPresenter(FollowingListView view, EventBus eventBus,
                                  AccountRepository repository) {
        super(view, eventBus);
        this.repository = repository;
    }

    void load(FollowingListFragment.FollowingListType listType) {
        this.listType = listType;
        List<PageItem> items = getCachedItems();
        // A non-empty cache is shown at once; otherwise the type-specific empty text is shown,
        // which also clears the rows.
        if (items.size() > 0) {
            showItems(items);
        } else {
            if (listType == FollowingListFragment.FollowingListType.FOLLOWERS) {
                view.showEmptyText(R.string.followers_empty);
            } else {
                view.showEmptyText(R.string.following_empty);
            }
        }
    }

    private List<PageItem> getCachedItems() {
        // Any type other than FOLLOWERS reads the following list.
        return listType == FollowingListFragment.FollowingListType.FOLLOWERS ? repository.getFollowers() : repository.getFollowing();
    }

    void refresh() {
        if (listType == FollowingListFragment.FollowingListType.FOLLOWERS) {
            // refresh passes true here while loadMore passes false; otherwise the two methods
            // branch the same way.
            repository.fetchFollowers(true);
        } else if (listType == FollowingListFragment.FollowingListType.FOLLOWING) {
            repository.fetchFollowing(true);
        }
    }

    void loadMore() {
        if (listType == FollowingListFragment.FollowingListType.FOLLOWERS) {
            repository.fetchFollowers(false);
        } else if (listType == FollowingListFragment.FollowingListType.FOLLOWING) {
            repository.fetchFollowing(false);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFollowersJobFinished(GetFollowersJob.FinishedEvent event) {
        view.hideProgress();
        if (!event.getSuccessful()) {
            // On failure the empty text is shown only when nothing is cached, which also clears the
            // rows, and then the error.
            if (repository.getFollowers().isEmpty()) {
                view.showEmptyText(R.string.followers_empty);
            }
            view.showError(R.string.generic_error);
        } else {
            // On success the whole cached list is shown again, and the view replaces its rows with
            // it.
            List<PageItem> items = repository.getFollowers();
            if (items.size() > 0) {
                showItems(items);
            } else {
                view.showEmptyText(R.string.followers_empty);
            }
        }
    }

    private void showItems(List<PageItem> items) {
        // Items go first, then showContent switches from any empty state back to the list.
        view.showItems(items);
        view.showContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFollowingJobFinished(GetFollowingJob.FinishedEvent event) {
        view.hideProgress();
        if (!event.getSuccessful()) {
            // Same failure handling as the followers handler, applied to the following list.
            if (repository.getFollowing().isEmpty()) {
                view.showEmptyText(R.string.following_empty);
            }
            view.showError(R.string.generic_error);
        } else {
            List<PageItem> items = repository.getFollowing();
            if (items.size() > 0) {
                showItems(items);
            } else {
                view.showEmptyText(R.string.following_empty);
            }
        }
    }
}
