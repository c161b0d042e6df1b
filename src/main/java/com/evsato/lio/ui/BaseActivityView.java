package com.evsato.lio.ui;

/**
 * What BaseActivityPresenter asks of every BaseActivity.
 */
public interface BaseActivityView extends IView {

    /**
     * The session has ended: the sign-in screen replaces the task.
     */
    void openAuth();

    void showConnectionError(int messageResId);
}
