package com.evsato.lio.ui.common;

import com.evsato.lio.ui.IView;

/**
 * Contract CoinsAndViewsPresenter drives: the account's coin balance and its views.
 */
public interface CoinsView extends IView {

    void showBalance(long balance);

    void showViews(long views);
}
