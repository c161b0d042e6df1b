/*
 * Holds one subscription as Gson fills it from JSON. Each field's @SerializedName gives its key,
 * and the getters return the parsed values unchanged, so a key the server leaves out reads as 0,
 * null or a missing nested object.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription between two users; "_embedded" holds both users.
 */
public class SubscriptionResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("state")
    private String mState;

    @SerializedName("earnings")
    private int mEarnings;

    @SerializedName("spent")
    private int mSpent;

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public long getId() {
        return mId;
    }

    public String getState() {
        return mState;
    }

    public int getEarnings() {
        return mEarnings;
    }

    public int getSpent() {
        return mSpent;
    }

    public Embedded getEmbedded() {
        return mEmbedded;
    }

    /**
     * Parsed from the nested _embedded object. Either user is left null when its key is absent, so
     * callers check each getter before use.
     */
    public static class Embedded {
        @SerializedName("publisher")
        private UserResponse mPublisher;

        @SerializedName("subscriber")
        private UserResponse mSubscriber;

        public UserResponse getPublisher() {
            return mPublisher;
        }

        public UserResponse getSubscriber() {
            return mSubscriber;
        }
    }
}
