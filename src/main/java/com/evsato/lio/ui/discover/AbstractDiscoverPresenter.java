/*
 * Base presenter for discover lists. loadResults runs a fixed sequence around three subclass hooks
 * and records the gender filter preference, so the fragment can later ask whether a new query is
 * needed. Follow state and follow requests go to the user repository by id, and refreshAccount
 * asks the account repository to fetch the account. Follow and user-update job results arrive as
 * events on the main thread and become list refreshes or error messages on the view.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.user.FollowLimitReachedException;
import com.evsato.lio.repository.user.FollowUserJob;
import com.evsato.lio.repository.user.GetUserJob;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractDiscoverPresenter extends BasePresenter<DiscoverView> {

    /**
     * Gender filter used by the last loadResults; isGenderFilterChanged compares it with the
     * current preference.
     */
    protected String lastGenderFilter = "";
    DiscoverRepository discoverRepository;

    protected AppPreferences preferences;

    private UserRepository userRepository;
    private AccountRepository accountRepository;

    AbstractDiscoverPresenter(DiscoverView view, EventBus eventBus, DiscoverRepository discoverRepository,
                              UserRepository userRepository, AccountRepository accountRepository, AppPreferences preferences) {
        super(view, eventBus);
        this.discoverRepository = discoverRepository;
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        this.preferences = preferences;
    }

    private void cacheGenderFilter() {
        lastGenderFilter = readGenderFilter();
    }

    /**
     * Reads the gender filter preference.
     */
    private String readGenderFilter() {
        return preferences.getGenderFilter();
    }

    boolean isGenderFilterChanged() {
        return !lastGenderFilter.equals(readGenderFilter());
    }

    /**
     * Order matters. The filter is cached before the query so isGenderFilterChanged compares against
     * what this query used, and beforeQuery runs first.
     */
    RealmResults<PageItem> loadResults() {
        cacheGenderFilter();
        beforeQuery();
        RealmResults<PageItem> results = queryResults();
        // An empty result shows the progress indicator, and the empty results are still returned
        // to the caller.
        if (results.size() <= 0) {
            view.showProgress();
        }
        // Runs after every query, whatever the result size.
        onResultsLoaded();
        return results;
    }

    public boolean isUserFollowed(long userId) {
        return userRepository.isFollowed(userId);
    }

    public void followUser(long userId) {
        userRepository.followUser(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowException(FollowUserJob.FinishedEvent event) {
        // Only failed follows are handled here: a FollowLimitReachedException makes the view
        // refresh rows and show the limit message, and any other exception shows a generic error.
        if (event.hasException()) {
            if (event.getException() instanceof FollowLimitReachedException) {
                view.clearResults();
            } else {
                view.showError(R.string.generic_error);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdated(GetUserJob.FinishedEvent event) {
        // A successful user update redraws the whole list; failed updates are ignored.
        if (event.getSuccessful()) {
            view.showRecommendations();
        }
    }

    abstract protected void onResultsLoaded();

    protected abstract RealmResults<PageItem> queryResults();

    protected abstract void beforeQuery();

    void showUserProfile(User user) {
        view.showUser(user);
    }

    /**
     * Fetches the account; the fragment calls this, then redraws, when it gets request code 1121.
     */
    void refreshAccount() {
        accountRepository.getAccount();
    }
}
