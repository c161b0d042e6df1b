/*
 * View contract for the discover screens. It shows a user, switches between the recommendation
 * list and the empty state, and clears results; error and waiting behaviour come from the extended
 * interfaces.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.domain.entities.User;
import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface DiscoverView extends IView, ShowErrorBehaviour, WaitingBehaviour {
  void showUser(User user);

  void showRecommendations();

  void showNoRecommendations();

  void showRecommendationList();

  void clearResults();
}
