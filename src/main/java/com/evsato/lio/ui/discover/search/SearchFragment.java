/*
 * Shows the user search screen: a floating search box, a paged results list and a bottom progress
 * bar. A search action or the Search menu item calls presenter.search, and its Realm results back
 * a new adapter. A scroll listener asks the presenter for more pages once the end of the list is
 * reached. The presenter calls back through the SearchView methods: onPageLoaded refreshes the
 * list and clears the loading flag, onNoMorePages removes the scroll listener, and the error,
 * empty-state and progress calls delegate to injected behaviour objects.
 */
package com.evsato.lio.ui.discover.search;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.discover.AbstractDiscoverAdapter;
import com.evsato.lio.ui.userprofile.UserFragment;
import com.evsato.lio.ui.widget.LineDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment
    extends BaseFragment
    implements AbstractDiscoverAdapter.OnItemClickListener, SearchView {

  /**
   * Tag passed to showFragment when the no-recommendations screen opens this fragment.
   */
  public static final String TAG = SearchFragment.class.getName();

  @BindView(R.id.floatingSearchView)
  FloatingSearchView mSearchView;
  @BindView(R.id.search_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.bottom_progress_bar)
  ProgressBar bottomProgressBar;

  /**
   * These fields are injected by SearchFragment_MembersInjector and are package-private so the
   * injector can set them.
   */
  SearchPresenter presenter;
  ShowErrorBehaviour showErrorBehaviour;
  WaitingBehaviour waitingBehaviour;
  EmptyStateBehaviour emptyStateBehaviour;
  EventBus eventBus;

  /**
   * Replaced on every search, so it is null until the first search.
   */
  private SearchUsersAdapter adapter;
  private LinearLayoutManager layoutManager;
  private RecyclerView.OnScrollListener scrollListener;
  private ActionBar actionBar;
  /**
   * True while a page request is in flight. It keeps the scroll listener from asking again until
   * onPageLoaded or onNoMorePages resets it.
   */
  private boolean loading = false;

  public static SearchFragment newInstance() {
    return new SearchFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    layoutManager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));

    // Only the keyboard search action runs a search, and picking a suggestion does nothing.
    mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
      @Override
      public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
        // nothing to do
      }

      @Override
      public void onSearchAction(String query) {
        showSearchResults();
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Gives the search box focus as soon as the screen opens.
    mSearchView.setSearchFocused(true);
  }

  @Override
  protected void configureActionBar(ActionBar actionBar) {
    // Kept so onHiddenChanged can restore the title when this fragment is shown again.
    this.actionBar = actionBar;
    actionBar.setTitle(R.string.filter_search_name);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
  }

  @Override
  protected void injectDependencies(UIComponent uiComponent) {
    uiComponent.inject(this);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.search_fragment;
  }

  @Override
  protected BasePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void showError(int stringId, Object... args) {
    // Refreshes the list first when one exists, since adapter is null before the first search.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    showErrorBehaviour.showError(stringId, args);
  }

  @Override
  public void showError(String message) {
    showErrorBehaviour.showError(message);
  }

  @Override
  public void showProgress() {
    waitingBehaviour.showProgress();
  }

  @Override
  public void hideProgress() {
    waitingBehaviour.hideProgress();
  }

  /**
   * presenter.search returns the results it holds. A query shorter than three characters leaves
   * them as before, and they are null before any accepted search. A new adapter is built on each
   * call, and getScrollListener hands back one cached listener instance.
   */
  private void showSearchResults() {
    adapter = new SearchUsersAdapter(getActivity(), presenter.search(mSearchView.getQuery()),
        presenter);
    adapter.setOnItemClickListener(this);
    mRecyclerView.setAdapter(adapter);
    addScrollListener();
  }

  @Override
  public void onPageLoaded() {
    // Clearing loading lets the scroll listener request the next page.
    adapter.notifyDataSetChanged();
    bottomProgressBar.setVisibility(View.GONE);
    loading = false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Matches the item by its visible title, case-insensitively, rather than by id. It returns
    // true for every item, so no item is passed on to other handlers.
    String title = item.getTitle().toString();
    if (title.equalsIgnoreCase("Search")) {
      showSearchResults();
    }
    return true;
  }

  @Override
  public void openUserProfile(User user) {
    showFragment(UserFragment.newInstance(user.getUsername()), UserFragment.canonicalName);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // onHiddenChanged(false) fires when this fragment is shown again, for example after a fragment
    // shown over it goes away, so the title is set back.
    if (!hidden) {
      actionBar.setTitle(R.string.filter_search_name);
    }
  }

  @Override
  public void onNoMorePages() {
    // Paging stops for this result set, and loading is cleared even if no request was in flight.
    removeScrollListener();
    loading = false;
  }

  @Override
  public void showFollowLimitError() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    showErrorBehaviour.showError(R.string.follow_limit_reached);
  }

  @Override
  public void showEmptyText(String text) {
    emptyStateBehaviour.showEmptyText(text);
  }

  @Override
  public void showEmptyText(int resStringId, Object... args) {
    emptyStateBehaviour.showEmptyText(resStringId, args);
  }

  @Override
  public void showContent() {
    emptyStateBehaviour.showContent();
  }

  /**
   * Built once and then reused, so add and remove always pass the same instance.
   */
  private RecyclerView.OnScrollListener getScrollListener() {
    if (scrollListener == null) {
      scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          // Only downward scrolls (dy > 0) can trigger paging.
          if (dy > 0) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

            // Request the next page once the end of the list is reached
            if (!loading) {
              // For example, with 8 children visible, the first visible at position 12 and 20
              // items in total, 8 + 12 >= 20, so the bottom is reached and the next page is
              // requested.
              if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                // Set before the request so later scroll events do not request the same page
                // again.
                loading = true;
                bottomProgressBar.setVisibility(View.VISIBLE);
                presenter.checkMorePages();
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
    // removeOnScrollListener finds the listener only because the same cached instance is passed
    // in. The bottom progress bar is hidden as well.
    mRecyclerView.removeOnScrollListener(getScrollListener());
    bottomProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void onItemClick(User user) {
    // Routed through the presenter, which calls back openUserProfile.
    presenter.onUserClicked(user);
  }
}
