/*
 * Holds the public profile a deep link opens, as Gson parses it: name, bio, subscriber and
 * subscription counts, and whether a subscription is active. The profile picture sits in the
 * nested _embedded object, and each getter returns exactly what was parsed.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * The public profile a deep link opens; "_embedded.profileAsset" is absent for users without a
 * picture.
 */
public class UserDeepLinkingResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("bio")
    private String mBio;

    @SerializedName("subscribersCount")
    private int mSubscribersCount;

    @SerializedName("subscriptionsCount")
    private int mSubscriptionsCount;

    /**
     * An omitted key leaves this false, so the profile then reads as not subscribed.
     */
    @SerializedName("activeSubscription")
    private boolean mActiveSubscription;

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public long getId() {
        return mId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getBio() {
        return mBio;
    }

    public int getSubscribersCount() {
        return mSubscribersCount;
    }

    public int getSubscriptionsCount() {
        return mSubscriptionsCount;
    }

    public boolean isActiveSubscription() {
        return mActiveSubscription;
    }

    /**
     * Callers must null-check both this and getProfileAsset() before reading the picture, since
     * either level can be missing.
     */
    public Embedded getEmbedded() {
        return mEmbedded;
    }

    public static class Embedded {
        @SerializedName("profileAsset")
        private AssetResponse mProfileAsset;

        public AssetResponse getProfileAsset() {
            return mProfileAsset;
        }
    }
}
