/*
 * Lists the calls SearchPresenter makes on its screen. These are the empty-state, error and
 * waiting behaviours it inherits, plus opening a profile, refreshing after a page, stopping paging
 * and showing the follow-limit error.
 */
package com.evsato.lio.ui.discover.search;

import com.evsato.lio.domain.entities.User;
import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface SearchView extends IView,
    EmptyStateBehaviour,
    ShowErrorBehaviour,
    WaitingBehaviour {

  void openUserProfile(User user);
  void onPageLoaded();
  void onNoMorePages();
  void showFollowLimitError();
}
