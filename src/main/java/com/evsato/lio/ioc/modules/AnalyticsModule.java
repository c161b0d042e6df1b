/*
 * Supplies the app's analytics tracker as a new FabricTracker on each call.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.analytics.AnalyticsTracker;
import com.evsato.lio.analytics.FabricTracker;

public class AnalyticsModule {

    AnalyticsTracker provideAnalyticsTracker() {
        return new FabricTracker();
    }
}
