/*
 * Presenter for the recommended tab. It chooses between unfiltered and gender-filtered repository
 * calls based on lastGenderFilter, both when starting a fetch and when querying stored results.
 * onResultsLoaded starts the fetch. The result arrives as a GetRecommendedJob.FinishedEvent on the
 * main thread, and the stored results are queried again there to choose between the list and the
 * empty state.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.discover.GetRecommendedJob;
import com.evsato.lio.repository.user.UserRepository;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverPresenter extends AbstractDiscoverPresenter {

  public DiscoverPresenter(DiscoverView view,
                           EventBus eventBus,
                           DiscoverRepository discoverRepository,
                           UserRepository userRepository,
                           AccountRepository accountRepository,
                           AppPreferences preferences
                           ) {

    super(view, eventBus, discoverRepository, userRepository, accountRepository, preferences);
  }

  @Override
  protected void onResultsLoaded() {
    // An empty filter means no gender restriction, so the unfiltered fetch is used.
    if (lastGenderFilter.isEmpty()) {
      discoverRepository.fetchRecommended();
    } else {
      discoverRepository.fetchRecommendedForGender(lastGenderFilter);
    }
  }

  @Override
  protected RealmResults<PageItem> queryResults() {
    // This query uses the same filter test as the fetch above.
    return lastGenderFilter.isEmpty()
        ? discoverRepository.findRecommended()
        : discoverRepository.findRecommendedFor(lastGenderFilter);
  }

  /**
   * No preparation is needed; both query branches depend only on lastGenderFilter.
   */
  @Override
  protected void beforeQuery() {
  }

  /**
   * A failed fetch shows both the empty state and an error. A successful one queries the stored
   * results again, so a success that leaves zero stored items still shows the empty state.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetRecommendedFinished(GetRecommendedJob.FinishedEvent event) {
    view.hideProgress();
    if (!event.getSuccessful()) {
      view.showNoRecommendations();
      view.showError(R.string.error_recommended_users);
    } else if (queryResults().size() > 0) {
      showRecommendationResults();
    } else {
      view.showNoRecommendations();
    }
  }

  private void showRecommendationResults() {
    view.showRecommendations();
    view.showRecommendationList();
  }

}
