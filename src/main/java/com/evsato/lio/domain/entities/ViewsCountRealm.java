/*
 * Realm record of five int counters with plain getters and setters. Five further setters each
 * forward to a setter of another name, so the counter a value lands in follows that forwarding,
 * not the setter's name; setViews2, for example, fills activeMemberships while setShares fills
 * views.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

public class ViewsCountRealm extends RealmObject {

    private int activeMemberships;
    private int diamonds;
    private int views;
    private int yesterdayViews;
    private int yesterdayDiamonds;

    /**
     * The value lands in activeMemberships and is read by getActiveMemberships, not getViews.
     */
    public void setViews2(int views) {
        setActiveMemberships(views);
    }

    /**
     * Unique views land in diamonds, read by getDiamonds.
     */
    public void setUniqueViews(int uniqueViews) {
        setDiamonds(uniqueViews);
    }

    /**
     * Shares land in views, so getViews returns them.
     */
    public void setShares(int shares) {
        setViews(shares);
    }

    /**
     * Likes land in yesterdayViews, read by getYesterdayViews.
     */
    public void setLikes(int likes) {
        setYesterdayViews(likes);
    }

    /**
     * Comments land in yesterdayDiamonds, read by getYesterdayDiamonds.
     */
    public void setComments(int comments) {
        setYesterdayDiamonds(comments);
    }

    public int getActiveMemberships() {
        return activeMemberships;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public int getViews() {
        return views;
    }

    public int getYesterdayViews() {
        return yesterdayViews;
    }

    public int getYesterdayDiamonds() {
        return yesterdayDiamonds;
    }

    public void setActiveMemberships(int activeMemberships) {
        this.activeMemberships = activeMemberships;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setYesterdayViews(int yesterdayViews) {
        this.yesterdayViews = yesterdayViews;
    }

    public void setYesterdayDiamonds(int yesterdayDiamonds) {
        this.yesterdayDiamonds = yesterdayDiamonds;
    }
}
