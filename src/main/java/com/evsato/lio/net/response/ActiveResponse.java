/*
 * Extends PagedResponse with an _embedded block that Gson parses as RecommendedResponse.Embedded,
 * which getEmbedded returns as is.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveResponse extends PagedResponse {

    @SerializedName("_embedded")
    private RecommendedResponse.Embedded mEmbedded;

    public RecommendedResponse.Embedded getEmbedded() {
        return mEmbedded;
    }


    /**
     * Maps an items array to a list of UserResponse, which is null if items is absent.
     */
    public static class Embedded {

        @SerializedName("items")
        private List<UserResponse> mUserResponses;

        public List<UserResponse> getUserResponses() {
            return mUserResponses;
        }

    }
}
