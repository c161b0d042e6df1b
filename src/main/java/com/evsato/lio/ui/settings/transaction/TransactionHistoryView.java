/*
 * Callbacks the transaction history presenter uses to drive its screen, on top of the shared error
 * and waiting behaviours.
 */
package com.evsato.lio.ui.settings.transaction;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface TransactionHistoryView extends IView, ShowErrorBehaviour, WaitingBehaviour {

    void onDataLoaded();

    void disableInfiniteScroll();

    void showEmptyState();

    void hideEmptyState();
}
