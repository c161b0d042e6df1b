/*
 * Realm record pairing a day value with that day's view count, both stored as longs through plain
 * accessors.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

public class TodayViews extends RealmObject {

    private long day;
    private long viewCount;

    public long getViewsValue() {
        return viewCount;
    }

    public void setViewsValue(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getDayValue() {
        return day;
    }

    public void setDayValue(long day) {
        this.day = day;
    }
}
