package com.evsato.lio.ui.accountprofile;

/**
 * The account's view statistics as the screens show them: today's views, and yesterday's views
 * and diamonds (the view history), with the number of active memberships.
 */
public class ViewsCountVM {

    private final int activeMemberships;
    private final int todayViews;
    private final int yesterdayViews;
    private final int yesterdayDiamonds;

    public ViewsCountVM(int activeMemberships, int todayViews, int yesterdayViews, int yesterdayDiamonds) {
        this.activeMemberships = activeMemberships;
        this.todayViews = todayViews;
        this.yesterdayViews = yesterdayViews;
        this.yesterdayDiamonds = yesterdayDiamonds;
    }

    public int getActiveMemberships() {
        return activeMemberships;
    }

    /**
     * Today's views.
     */
    public int getViewsCount() {
        return todayViews;
    }

    /**
     * Yesterday's views.
     */
    public int getFollowerCount() {
        return yesterdayViews;
    }

    /**
     * Yesterday's diamonds.
     */
    public int getFollowingCount() {
        return yesterdayDiamonds;
    }
}
