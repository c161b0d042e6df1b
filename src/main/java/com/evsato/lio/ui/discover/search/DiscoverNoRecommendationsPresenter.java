/*
 * Decides whether the no-recommendations screen shows a pending deep-link message. It reads the
 * pending link from AppPreferences and tells the view to show the message or hide it. An event-bus
 * handler also hides the message when a finished event arrives while the view is attached.
 */
package com.evsato.lio.ui.discover.search;

import android.text.TextUtils;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingPresenter;
import com.evsato.lio.ui.discover.DiscoverNoRecommendationsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverNoRecommendationsPresenter extends BasePresenter<DiscoverNoRecommendationsView> {

  private AppPreferences preferences;

  public DiscoverNoRecommendationsPresenter(DiscoverNoRecommendationsView view,
      EventBus eventBus, AppPreferences preferences) {
    super(view, eventBus);
    this.preferences = preferences;
  }

  public void clearPreference() {
    preferences.clearDeepLink();
  }

  /**
   * Synchronized, so two calls cannot interleave the preference reads. Only the "view" action
   * shows a message, and any other action does nothing. An empty or null username hides the
   * message instead.
   */
  public synchronized void handlePendingDeepLink() {
    if (preferences.isDeepLinking()) {
      String username = preferences.getDeepLinkUsername();
      if (!TextUtils.isEmpty(username)) {
        String action = preferences.getDeepLinkAction();
        switch (action) {
          case "view":
            view.showMessage(username, action);
            break;
        }
      } else {
        view.hideMessage();
      }
    }
  }

  /**
   * Delivered on the main thread because it touches the view. It does nothing unless the view
   * reports ready, and only a getUsername value of "close" hides the message.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDialogActionDone(UserProfileDeepLinkingPresenter.FinishedEvent event) {
    if (view.isReady()) {
      switch (event.getUsername()) {
        case "close":
          view.hideMessage();
          break;
      }
    }
  }
}
