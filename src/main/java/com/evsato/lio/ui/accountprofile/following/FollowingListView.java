/*
 * Declares what the following-list presenter may call on its view: the empty-state, error and
 * progress behaviours it inherits, plus showItems for the list rows.
 */
package com.evsato.lio.ui.accountprofile.following;

import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import java.util.List;

public interface FollowingListView extends IView, EmptyStateBehaviour, ShowErrorBehaviour, WaitingBehaviour {

    void showItems(List<PageItem> items);

}
