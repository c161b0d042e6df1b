package com.evsato.lio.analytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticEndpointsFilter {
    /**
     * Keys are regexes and values are templates. HashMap iteration order is unspecified, so the
     * patterns must not overlap.
     */
    private Map<String, String> endpointPatterns = new HashMap<>();

    public AnalyticEndpointsFilter() {
        this.endpointPatterns.put("\\/me\\/inbox\\/publisher\\/\\d*", "/me/inbox/publisher/*");
        this.endpointPatterns.put("\\/subscriptions\\/subscribe\\/\\d*", "/subscriptions/subscribe/*");
        this.endpointPatterns.put("\\/subscriptions\\/unsubscribe\\/\\d*", "/subscriptions/unsubscribe/*");
        this.endpointPatterns.put("\\/snaps\\/\\d*\\/unlock", "/snaps/*/unlock");
        this.endpointPatterns.put("\\/users\\/\\w.*", "/users/*");
    }

    public String normalizeEndpoint(String rawEndpoint) {
        String endpoint;
        for (Map.Entry<String, String> pattern : this.endpointPatterns.entrySet()) {
            if (rawEndpoint.matches(pattern.getKey())) {
                endpoint = pattern.getValue();
                return endpoint;
            }
        }
        endpoint = rawEndpoint;
        return endpoint;
    }
}
