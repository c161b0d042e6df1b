/*
 * OkHttp interceptor that lets each request proceed, then records the normalized path, status
 * code, success flag and round-trip time in an AnalyticsRestInfo for the tracker. It returns a
 * rebuilt response whose body is an in-memory copy, so callers can still read it.
 */
package com.evsato.lio.analytics;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AnalyticsInterceptor implements Interceptor {
    private final AnalyticsTracker tracker;
    private AnalyticEndpointsFilter endpointsFilter;

    public AnalyticsInterceptor(AnalyticsTracker tracker, AnalyticEndpointsFilter endpointsFilter) {
        this.tracker = tracker;
        this.endpointsFilter = endpointsFilter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        AnalyticsRestInfo rest = new AnalyticsRestInfo();
        // encodedPath leaves out the query string, so "/snaps/7/unlock?x=1" is normalized on
        // "/snaps/7/unlock" only.
        rest.setEndpoint(this.endpointsFilter.normalizeEndpoint(request.url().encodedPath()));
        rest.setResponseCode(response.code());
        rest.setSuccess(response.isSuccessful());
        // Both timestamps are OkHttp wall-clock milliseconds. A request sent at 1000 whose
        // response arrives at 1250 records 250.
        rest.setResponseTime(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
        this.tracker.track(rest);
        // The body is consumed here, so the response is rebuilt with a fresh copy of it
        ResponseBody wrappedBody = ResponseBody.create(response.body().contentType(), response.body().string());
        Response.Builder builder = response.newBuilder();
        // The instanceof test holds for any non-null builder, so the copied body is attached
        // through OkHttp3Instrumentation.body.
        return (builder instanceof Response.Builder ? OkHttp3Instrumentation.body(builder, wrappedBody) : builder.body(wrappedBody)).build();
    }
}
