/*
 * Mutable holder for one HTTP call's metrics. AnalyticsInterceptor fills it and an
 * AnalyticsTracker reads it.
 */
package com.evsato.lio.analytics;

public class AnalyticsRestInfo {
    /**
     * Normalized path from AnalyticEndpointsFilter, not the raw URL path.
     */
    private String endpoint;
    private int responseCode;
    private boolean success;
    /**
     * Milliseconds between request sent and response received.
     */
    private long responseTime;

    public String getEndpoint() {
        return this.endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getResponseTime() {
        return this.responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
