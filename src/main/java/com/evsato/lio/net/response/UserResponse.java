/*
 * Gson-mapped model of a user record: each field is filled from the JSON key named in its
 * SerializedName annotation, and keys missing from the payload leave the field at its Java default
 * of 0, false or null. Nested linked objects sit in the Embedded holder read from "_embedded", so
 * callers reach assets, passports and relationships through getEmbedded() and must allow for a
 * null holder. Setters cover only some fields, which lets code build or patch a user in memory;
 * the message counters, earnings and last-message fields can only come from parsing.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResponse {
    @SerializedName("id")
    private long mId;

    /**
     * The annotation, not the field name, decides the JSON key, so renaming a field leaves parsing
     * unchanged as long as the annotation stays.
     */
    @SerializedName("explicit")
    private boolean explicit;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("bio")
    private String mBio;

    @SerializedName("subscribersCount")
    private int mSubscribersCount;

    @SerializedName("membershipSubscribersCount")
    private int membershipSubscribersCount;

    @SerializedName("membershipSubscriptionsCount")
    private int membershipSubscriptionsCount;

    /**
     * Filled straight from "lastMessageDate" with no unit conversion; the getter hands back the
     * number exactly as parsed.
     */
    @SerializedName("lastMessageDate")
    private long mLastMessageDateInSeconds;

    @SerializedName("lastMessageId")
    private long mLastMessageId;

    @SerializedName("created")
    private long mCreated;

    @SerializedName("modified")
    private long mModified;

    /**
     * The message counters are read-only here: no setter exists, so their values only ever come
     * from the parsed payload or stay 0.
     */
    @SerializedName("messageCount")
    private int mMessageCount;

    @SerializedName("messageUnreadCount")
    private int mMessageUnreadCount;

    @SerializedName("messageReadCount")
    private int mMessageReadCount;

    @SerializedName("messageDeliveredCount")
    private int mMessageDeliveredCount;

    @SerializedName("messageEarnings")
    private int mMessageEarnings;

    /**
     * Null when the payload has no "_embedded" object, so every path into the nested assets or
     * relationships has to check it first.
     */
    @SerializedName("_embedded")
    private Embedded mEmbedded;

    public long getId() {
        return mId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getGender() {
        return mGender;
    }

    public String getBio() {
        return mBio;
    }

    public int getSubscribersCount() {
        return mSubscribersCount;
    }

    public long getLastMessageDateInSeconds() {
        return mLastMessageDateInSeconds;
    }

    public long getLastMessageId() {
        return mLastMessageId;
    }

    public long getCreated() {
        return mCreated;
    }

    public long getModified() {
        return mModified;
    }

    public int getMessageCount() {
        return mMessageCount;
    }

    public int getMessageUnreadCount() {
        return mMessageUnreadCount;
    }

    public int getMessageReadCount() {
        return mMessageReadCount;
    }

    public int getMessageDeliveredCount() {
        return mMessageDeliveredCount;
    }

    public int getMessageEarnings() {
        return mMessageEarnings;
    }

    /**
     * Returns the stored holder itself, so changes made through its setters are seen by every
     * other holder of this response.
     */
    public Embedded getEmbedded() {
        return mEmbedded;
    }

    public int getMembershipSubscriptionsCount() {
        return membershipSubscriptionsCount;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public void setBio(String mBio) {
        this.mBio = mBio;
    }

    public void setSubscribersCount(int mSubscribersCount) {
        this.mSubscribersCount = mSubscribersCount;
    }

    public void setCreated(long mCreated) {
        this.mCreated = mCreated;
    }

    public void setModified(long mModified) {
        this.mModified = mModified;
    }

    public void setEmbedded(Embedded mEmbedded) {
        this.mEmbedded = mEmbedded;
    }

    public void setMembershipSubscriptionsCount(int membershipSubscriptionsCount) {
        this.membershipSubscriptionsCount = membershipSubscriptionsCount;
    }

    public int getMembershipSubscribersCount() {
        return membershipSubscribersCount;
    }

    public void setMembershipSubscribersCount(int membershipSubscribersCount) {
        this.membershipSubscribersCount = membershipSubscribersCount;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    /**
     * Holder for the objects under "_embedded"; each member stays null when its key is absent,
     * while a present but empty "passports" array gives an empty list instead of null.
     */
    public static class Embedded {
        @SerializedName("profileAsset")
        private AssetResponse mProfileAsset;

        @SerializedName("backgroundAsset")
        private AssetResponse mBackgroundAsset;

        @SerializedName("passports")
        private List<PassportResponse> mPassports;

        @SerializedName("publisher")
        private RelationshipResponse mPublisher;

        @SerializedName("subscriber")
        private RelationshipResponse mSubscriber;

        public AssetResponse getProfileAsset() {
            return mProfileAsset;
        }

        public AssetResponse getBackgroundAsset() {
            return mBackgroundAsset;
        }

        /**
         * Returns the parsed list without copying, so adding or removing entries changes what this
         * holder reports to everyone.
         */
        public List<PassportResponse> getPassports() {
            return mPassports;
        }

        public RelationshipResponse getPublisher() {
            return mPublisher;
        }

        public RelationshipResponse getSubscriber() {
            return mSubscriber;
        }

        public void setProfileAsset(AssetResponse mProfileAsset) {
            this.mProfileAsset = mProfileAsset;
        }

        public void setBackgroundAsset(AssetResponse mBackgroundAsset) {
            this.mBackgroundAsset = mBackgroundAsset;
        }

        public void setPassports(List<PassportResponse> mPassports) {
            this.mPassports = mPassports;
        }

        public void setPublisher(RelationshipResponse mPublisher) {
            this.mPublisher = mPublisher;
        }

        public void setSubscriber(RelationshipResponse mSubscriber) {
            this.mSubscriber = mSubscriber;
        }
    }
}
