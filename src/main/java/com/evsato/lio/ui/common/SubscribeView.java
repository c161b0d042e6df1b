package com.evsato.lio.ui.common;

import com.evsato.lio.ui.IView;

/**
 * Contract SubscribeMenuPresenter drives: whether the account holds a membership, and opening the
 * subscribe screen. Not the subscribe screen's own com.evsato.lio.ui.subscribe.SubscribeView.
 */
public interface SubscribeView extends IView {

    void showSubscribe();

    void showSubscribed();

    void openSubscribe(long userId, String username);
}
