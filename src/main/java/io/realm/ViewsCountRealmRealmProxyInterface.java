/*
 * Declares int getters and setters for the five counts; copy code casts proxies and plain
 * ViewsCountRealm objects to it to move values.
 */
package io.realm;

public interface ViewsCountRealmRealmProxyInterface {
    public int getActiveMemberships();
    public void setActiveMemberships(int value);
    public int getDiamonds();
    public void setDiamonds(int value);
    public int getViews();
    public void setViews(int value);
    public int getYesterdayViews();
    public void setYesterdayViews(int value);
    public int getYesterdayDiamonds();
    public void setYesterdayDiamonds(int value);
}
