/*
 * Runs a user search. It trims and checks the query, clears the discover cache, reads the gender
 * filter from preferences and returns the matching Realm results while asking the repository for a
 * page. Event-bus handlers on the main thread react when a page fetch, a user update or a follow
 * finishes, and they tell the SearchView to refresh, stop paging, or show empty text or errors.
 * The query and genderFilter fields are shared state: only search sets them, and the paging and
 * event methods read them.
 */
package com.evsato.lio.ui.discover.search;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.discover.GetSearchUsersJob;
import com.evsato.lio.repository.user.FollowLimitReachedException;
import com.evsato.lio.repository.user.FollowUserJob;
import com.evsato.lio.repository.user.GetUserJob;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPresenter extends BasePresenter<SearchView> {

  /**
   * Results of the last accepted search. They are kept when a short query is rejected and are null
   * before any accepted search.
   */
  private RealmResults<PageItem> pages;
  private String query;
  /**
   * An empty value means no gender filter. loadGenderFilter replaces it on each accepted search.
   */
  private String genderFilter = "";
  private DiscoverRepository discoverRepository;
  private AccountRepository accountRepository;
  private UserRepository userRepository;
  private AppPreferences preferences;

  public SearchPresenter(SearchView view, EventBus eventBus,
      DiscoverRepository discoverRepository,
      AccountRepository accountRepository, UserRepository userRepository, AppPreferences preferences) {
    super(view, eventBus);
    this.discoverRepository = discoverRepository;
    this.accountRepository = accountRepository;
    this.userRepository = userRepository;
    this.preferences = preferences;
  }

  RealmResults<PageItem> search(String query) {
    view.showContent();
    String trimmedQuery = query.trim();
    // A query shorter than three characters after trimming is rejected with an error and leaves
    // query, filter and pages unchanged. For example, " ab " trims to "ab", whose length is 2.
    if (trimmedQuery.length() >= 3) {
      discoverRepository.clearCache();
      this.query = trimmedQuery;
      // The filter is loaded before queryPages and checkMorePages, because both branch on it.
      loadGenderFilter();
      pages = queryPages(trimmedQuery);
      // Progress is shown only when nothing matches yet, and onGetSearchUsersFinished hides it.
      if (pages.size() <= 0) {
        view.showProgress();
      }
      // Asks the repository for a page for the new query. A true answer stops paging at once.
      checkMorePages();
    } else {
      view.showError(R.string.search_length_error);
    }
    return this.pages;
  }

  private RealmResults<PageItem> queryPages(String query) {
    // Must branch on the same genderFilter as isLastPageElseRequestNext, so the results read here
    // match the ones being fetched.
    return genderFilter.isEmpty() ? discoverRepository.findSearchResults(query) : discoverRepository.findFiltered(query, genderFilter);
  }

  private void loadGenderFilter() {
    genderFilter = preferences.getGenderFilter();
  }

  /**
   * A true result makes checkMorePages tell the view that no pages remain.
   */
  private boolean isLastPageElseRequestNext() {
    return genderFilter.isEmpty() ? discoverRepository.searchUsers(query, false) :
        discoverRepository.searchUsersByGender(query, genderFilter, false);
  }

  private void onResultsLoaded() {
    view.showContent();
    view.onPageLoaded();
  }

  private void showErrorForQuery() {
    view.showEmptyText(R.string.no_results_for_search, query);
  }

  /**
   * Called by the adapter for each user row to decide how to draw its follow state.
   */
  boolean isFollowing(long userId) {
    return userRepository.isFollowed(userId);
  }

  /**
   * Called by search and by the fragment's scroll listener.
   */
  void checkMorePages() {
    if (isLastPageElseRequestNext()) {
      view.onNoMorePages();
    }
  }

  void toggleFollow(long userId) {
    userRepository.followUser(userId);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNoMorePages(GetSearchUsersJob.NoMorePagesEvent event) {
    // Only a true value stops paging, and false leaves the scroll listener in place.
    if (event.getValue()) {
      view.onNoMorePages();
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserUpdated(GetUserJob.FinishedEvent event) {
    // Refreshes the list through onPageLoaded, which also clears the fragment's loading flag.
    if (event.getSuccessful()) {
      view.onPageLoaded();
    }
  }

  /**
   * Re-reads the stored results for the current query and filter. Failure with no results shows
   * the no-results text plus a search error. Any results show the content whatever the outcome.
   * Success with no results shows only the no-results text.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetSearchUsersFinished(GetSearchUsersJob.FinishedEvent event) {
    view.hideProgress();
    boolean hasResults = queryPages(query).size() > 0;
    if (!event.getSuccessful() && !hasResults) {
      showErrorForQuery();
      view.showError(R.string.search_error);
    } else if (hasResults) {
      onResultsLoaded();
    } else {
      showErrorForQuery();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowException(FollowUserJob.FinishedEvent event) {
    if (event.hasException()) {
      // The follow-limit case gets its own message, and any other exception gets the generic
      // search error. Events without an exception are ignored.
      if (event.getException() instanceof FollowLimitReachedException) {
        view.showFollowLimitError();
      } else {
        view.showError(R.string.search_error);
      }
    }
  }

  public void onUserClicked(User user) {
    view.openUserProfile(user);
  }
}
