package com.evsato.lio.ui;

/**
 * The tab bar of the main sections.
 */
public interface TabView extends IView {

    /**
     * primary: unread broadcast messages; secondary: unread direct messages.
     */
    void showUnreadCounters(int primary, int secondary);
}
