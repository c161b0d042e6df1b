/*
 * Holds one message as Gson decodes it: Gson fills the private fields by reflection from the JSON
 * keys named in each @SerializedName. The getters hand back the stored values; nothing here checks
 * or converts them. A key missing from the JSON leaves its field at the Java default, which is 0
 * for ids, counts and times, false for unlocked, and null for the strings and the embedded block.
 * Callers reach the asset and sender through getEmbedded() and then the Embedded getters, so each
 * step needs a null check.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * One message as the server sends it. Times are in seconds; a viewed time of 0 means not viewed
 * yet. "_embedded" carries the asset and the sender.
 */
public class MessageResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("snapId")
    private long mSnapId;

    @SerializedName("userId")
    private long mUserId;

    @SerializedName("type")
    private String mType;

    @SerializedName("caption")
    private String mCaption;

    @SerializedName("captionPosition")
    private int mCaptionPosition;

    @SerializedName("replyCost")
    private int mReplyCost;

    @SerializedName("credits")
    private int mCredits;

    @SerializedName("earnings")
    private int mEarnings;

    /**
     * These are seconds, so multiply by 1000 before building a java.util.Date; for example,
     * 1500000000 becomes 1500000000000.
     */
    @SerializedName("created")
    private long mCreatedDateSecs;

    @SerializedName("modified")
    private long mLastModifiedDateSecs;

    @SerializedName("expires")
    private long mExpiresDateSecs;

    /**
     * A missing "viewed" key also decodes to 0, so an absent time and an unviewed message look the
     * same.
     */
    @SerializedName("viewed")
    private long mViewedDateSecs;

    @SerializedName("unlocked")
    private boolean mUnlocked;

    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public long getId() {
        return mId;
    }

    /**
     * Whether this account has unlocked (paid for) the message.
     */
    public boolean isUnlocked() {
        return mUnlocked;
    }

    public long getSnapId() {
        return mSnapId;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getType() {
        return mType;
    }

    public String getCaption() {
        return mCaption;
    }

    public int getCaptionPosition() {
        return mCaptionPosition;
    }

    public int getReplyCost() {
        return mReplyCost;
    }

    public int getCredits() {
        return mCredits;
    }

    public int getEarnings() {
        return mEarnings;
    }

    public long getCreatedDateSecs() {
        return mCreatedDateSecs;
    }

    public long getLastModifiedDateSecs() {
        return mLastModifiedDateSecs;
    }

    public long getExpiresDateSecs() {
        return mExpiresDateSecs;
    }

    public long getViewedDateSecs() {
        return mViewedDateSecs;
    }

    public Embedded getEmbedded() {
        return mEmbedded;
    }

    /**
     * Each object is decoded from the nested "_embedded" JSON, and either one is null when its key
     * is absent.
     */
    public static class Embedded {
        @SerializedName("asset")
        private AssetResponse mAssetResponse;

        @SerializedName("user")
        private UserResponse mUserResponse;

        public AssetResponse getAssetResponse() {
            return mAssetResponse;
        }

        public UserResponse getUserResponse() {
            return mUserResponse;
        }
    }
}
