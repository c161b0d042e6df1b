package com.evsato.lio.util;

import java.util.concurrent.TimeUnit;

/**
 * Tells whether a refresh interval has passed since the last reset. Never reset counts as expired.
 */
public class TimeToRefresh {

    private final TimeProvider timeProvider;
    private final long intervalMillis;
    private long lastReset = -1;

    public TimeToRefresh(TimeProvider timeProvider, TimeUnit timeUnit, long interval) {
        this.timeProvider = timeProvider;
        this.intervalMillis = timeUnit.toMillis(interval);
    }

    public boolean isExpired() {
        return lastReset < 0 || timeProvider.currentTimeMillis() - lastReset >= intervalMillis;
    }

    public void reset() {
        lastReset = timeProvider.currentTimeMillis();
    }
}
