/*
 * Contract for a view that shows or hides a no-recommendations message and reports whether it is
 * ready.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.ui.IView;

public interface DiscoverNoRecommendationsView extends IView {
  void showMessage(String title, String description);
  boolean isReady();
  void hideMessage();

}
