/*
 * Extends PagedResponse with an _embedded block whose items array Gson turns into a list of
 * SubscriptionResponse. getEmbedded returns null when _embedded is absent.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubscribersResponse extends PagedResponse {

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public Embedded getEmbedded() {
        return mEmbedded;
    }


    public static class Embedded {

        @SerializedName("items")
        private List<SubscriptionResponse> mSubscriptionResponses;

        public List<SubscriptionResponse> getSubscriptionResponses() {
            return mSubscriptionResponses;
        }

    }

}
