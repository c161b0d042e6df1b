/*
 * Sends each tracked call to Answers as a custom event named after the normalized endpoint.
 */
package com.evsato.lio.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class FabricTracker implements AnalyticsTracker {
    private final Answers answers;

    public FabricTracker() {
        this.answers = Answers.getInstance();
    }

    @Override
    public void track(AnalyticsRestInfo restInfo) {
        // Status code and time go in as numeric attributes. The boolean is turned into text
        // because putCustomAttribute takes only String or Number values.
        this.answers.logCustom(new CustomEvent(restInfo.getEndpoint()).putCustomAttribute("Response Code: ", restInfo.getResponseCode()).putCustomAttribute("Success: ", "" + restInfo.isSuccess()).putCustomAttribute("Time to Respond: ", restInfo.getResponseTime()));
    }
}
