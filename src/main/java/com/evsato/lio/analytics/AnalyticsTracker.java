/*
 * Receives one AnalyticsRestInfo for each call passing through AnalyticsInterceptor.
 */
package com.evsato.lio.analytics;

public interface AnalyticsTracker {
    void track(AnalyticsRestInfo info);
}
