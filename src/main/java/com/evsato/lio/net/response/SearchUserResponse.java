/*
 * Gson decodes a page of user-search results into this class: the page counts and links come from
 * PagedResponse, and the UserResponse items come from "_embedded". getEmbedded() or its list is
 * null when that key is missing.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 */
public class SearchUserResponse extends PagedResponse {

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public Embedded getEmbedded() {
        return mEmbedded;
    }

    public static class Embedded {
        @SerializedName("items")
        private List<UserResponse> mUserResponses;

        public List<UserResponse> getUserResponses() {
            return mUserResponses;
        }
    }
}
