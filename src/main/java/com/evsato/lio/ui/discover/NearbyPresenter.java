/*
 * Presenter for the nearby tab. It chooses among four fetches and four stored-result queries using
 * two switches: whether a gender filter is set and whether coordinates are saved. beforeQuery
 * reads the coordinate switch from preferences and must run before onResultsLoaded or
 * queryResults, which read useLocation and coordinates without checking them. The result arrives
 * as a GetNearbyJob.FinishedEvent on the main thread, where stored results are queried again to
 * choose between the list and the empty state.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.discover.GetNearbyJob;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.models.CoordinatesLocation;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyPresenter extends AbstractDiscoverPresenter {

  /**
   * Set only by beforeQuery. coordinates keeps its old value when useLocation becomes false, but
   * it is not read in that case.
   */
  private boolean useLocation;
  private CoordinatesLocation coordinates;

  public NearbyPresenter(DiscoverView view, EventBus eventBus,
                         DiscoverRepository discoverRepository,
                         UserRepository userRepository,
                         AccountRepository accountRepository,
                         AppPreferences preferences
                         ) {

    super(view, eventBus, discoverRepository, userRepository, accountRepository, preferences);
  }

  @Override
  protected void onResultsLoaded() {
    // Example: an empty filter with saved coordinates calls fetchNearbyAt(lat, lon); a set filter
    // with no saved coordinates calls fetchNearbyForGender(filter).
    if (lastGenderFilter.isEmpty()) {
      if (useLocation) {
        discoverRepository.fetchNearbyAt(coordinates.getLatitude(), coordinates.getLongitude());
      } else {
        discoverRepository.fetchNearby();
      }
    } else {
      if (useLocation) {
        discoverRepository.fetchNearbyFor(lastGenderFilter, coordinates.getLatitude(), coordinates.getLongitude());
      } else {
        discoverRepository.fetchNearbyForGender(lastGenderFilter);
      }
    }
  }

  @Override
  protected RealmResults<PageItem> queryResults() {
    // Uses the same two switches as the fetch, in the same order: filter first, then location.
    return lastGenderFilter.isEmpty() ?
        useLocation ? discoverRepository.findNearby(coordinates.getLatitude(), coordinates.getLongitude())
            : discoverRepository.findAllNearby()
        :
        useLocation ? discoverRepository.findNearbyFiltered(lastGenderFilter, coordinates.getLatitude(), coordinates.getLongitude())
            : discoverRepository.findNearbyForGender(lastGenderFilter);
  }

  @Override
  protected void beforeQuery() {
    // The coordinates are read only when the preferences report them saved, which keeps
    // coordinates set whenever useLocation is true.
    useLocation = preferences.areCoordinatesSaved();
    if (useLocation) {
      coordinates = preferences.getCoordinates();
    }
  }

  /**
   * Uses the switches from the last beforeQuery and does not read preferences again, so
   * coordinates saved since then are not used until beforeQuery runs again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetNearbyFinished(GetNearbyJob.FinishedEvent event) {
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
