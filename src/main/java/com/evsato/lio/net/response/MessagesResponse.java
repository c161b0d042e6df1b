/*
 * Gson decodes a page of messages into this class: the page counts and links come from
 * PagedResponse, and the items come from "_embedded". getEmbedded() or its list is null when that
 * key is missing.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paged list of messages under "_embedded.items".
 */
public class MessagesResponse extends PagedResponse {

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public Embedded getEmbedded() {
        return mEmbedded;
    }

    public static class Embedded {
        @SerializedName("items")
        private List<MessageResponse> mMessageResponses;

        public List<MessageResponse> getMessageResponses() {
            return mMessageResponses;
        }
    }
}
