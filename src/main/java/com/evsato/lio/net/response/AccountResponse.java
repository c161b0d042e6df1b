/*
 * Gson target for an account payload. It holds identity, bio, subscription counts, money figures,
 * flags, reply cost and an _embedded block of related objects. Gson fills the private fields by
 * their annotated keys, and getters read them back. Only some fields have setters: credits,
 * earnings, bonus, balance, pushNotification, visibility and trial eligibility can only be read.
 * The nested Embedded groups the profile, background and welcome-video assets, a membership and a
 * balances object.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

public class AccountResponse {

    /**
     * Primitive fields default to 0 or false when their key is missing from the JSON, so a zero
     * here can't be told apart from an absent value.
     */
    @SerializedName("id")
    private long mId;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("username")
    private String mUsername;
    @SerializedName("bio")
    private String mBio;
    /**
     * subscriptionsCount and subscribersCount skip the m prefix used elsewhere. Their annotations
     * alone set the JSON keys.
     */
    @SerializedName("subscriptionsCount")
    private long subscriptionsCount;
    @SerializedName("subscribersCount")
    private long subscribersCount;
    /**
     * This count is an int while the other counts are long, so a JSON number above
     * Integer.MAX_VALUE can't be parsed into it.
     */
    @SerializedName("membershipSubscriptionsCount")
    private int membershipSubscriptionsCount;
    @SerializedName("membershipSubscribersCount")
    private long membershipSubscribersCount;
    /**
     * credits, earnings, bonus and balance are parsed straight from the top level.
     * BalancesResponse in Embedded carries values under the same keys, and this class does not
     * keep the two in step.
     */
    @SerializedName("credits")
    private long mCredits;
    @SerializedName("earnings")
    private long mEarnings;
    @SerializedName("bonus")
    private long mBonus;
    @SerializedName("balance")
    private long mBalance;
    @SerializedName("pushNotification")
    private boolean mPushNotification;
    @SerializedName("visibility")
    private String mVisibility;
    /**
     * Stays null when the payload has no _embedded key, so callers must check it before reading
     * any nested asset or balance.
     */
    @SerializedName("_embedded")
    private Embedded mEmbedded;
    /**
     * Parsed as a long and 0 when absent.
     */
    @SerializedName("replyCost")
    private long mReplyCost;
    /**
     * Read through isEligibleForTrial() and has no setter, so it only changes by parsing.
     */
    @SerializedName("eligibleForTrialMembership")
    private boolean isEligibleForTrial;
    /**
     * The field and its getter share the name hasActiveMembership, which Java allows because one
     * is a field and the other a method.
     */
    @SerializedName("hasActiveMembership")
    private boolean hasActiveMembership;

    public long getId() {
        return mId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setId(final long id) {
        mId = id;
    }

    public void setEmail(final String email) {
        mEmail = email;
    }

    public void setUsername(final String username) {
        mUsername = username;
    }

    public String getBio() {
        return mBio;
    }

    public void setBio(final String bio) {
        mBio = bio;
    }

    public long getSubscriptionsCount() {
        return subscriptionsCount;
    }

    public void setSubscriptionsCount(long subscriptionsCount) {
        this.subscriptionsCount = subscriptionsCount;
    }

    public long getSubscribersCount() {
        return subscribersCount;
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    public long getCredits() {
        return mCredits;
    }

    public long getEarnings() {
        return mEarnings;
    }

    public long getBonus() {
        return mBonus;
    }

    public long getBalance() {
        return mBalance;
    }

    public boolean isPushNotification() {
        return mPushNotification;
    }

    public String getVisibility() {
        return mVisibility;
    }

    public Embedded getEmbedded() {
        return mEmbedded;
    }

    public void setEmbedded(final Embedded embedded) {
        mEmbedded = embedded;
    }

    /**
     * Holds the objects under _embedded, each mapped by key to its own response type. Any entry
     * missing from the JSON stays null.
     */
    public static class Embedded {

        @SerializedName("profileAsset")
        private AssetResponse mProfileAsset;
        @SerializedName("backgroundAsset")
        private AssetResponse mBackgroundAsset;
        @SerializedName("membership")
        private MembershipResponse mMembership;
        @SerializedName("balances")
        private BalancesResponse mBalances;
        /**
         * This field name lacks the m prefix, so only the annotation ties it to the key
         * welcomeVideoAsset.
         */
        @SerializedName("welcomeVideoAsset")
        private AssetResponse WelcomeVideoAsset;

        public AssetResponse getProfileAsset() {
            return mProfileAsset;
        }

        public void setProfileAsset(final AssetResponse profileAsset) {
            mProfileAsset = profileAsset;
        }

        public AssetResponse getBackgroundAsset() {
            return mBackgroundAsset;
        }

        public void setBackgroundAsset(final AssetResponse backgroundAsset) {
            mBackgroundAsset = backgroundAsset;
        }

        public MembershipResponse getMembership() {
            return mMembership;
        }

        public void setMembership(final MembershipResponse membership) {
            mMembership = membership;
        }

        public BalancesResponse getBalances() {
            return mBalances;
        }

        public void setBalances(final BalancesResponse balances) {
            mBalances = balances;
        }

        public AssetResponse getWelcomeVideoAsset() {
            return WelcomeVideoAsset;
        }

        public void setWelcomeVideoAsset(AssetResponse welcomeVideoAsset) {
            WelcomeVideoAsset = welcomeVideoAsset;
        }
    }


    public long getReplyCost() {
        return mReplyCost;
    }

    public void setReplyCost(long replyCost) {
        mReplyCost = replyCost;
    }

    /**
     * Returns false both when the server sends false and when the key is missing.
     */
    public boolean isEligibleForTrial() {
        return isEligibleForTrial;
    }

    public int getMembershipSubscriptionsCount() {
        return membershipSubscriptionsCount;
    }

    public void setMembershipSubscriptionsCount(int membershipSubscriptionsCount) {
        this.membershipSubscriptionsCount = membershipSubscriptionsCount;
    }

    public long getMembershipSubscribersCount() {
        return membershipSubscribersCount;
    }

    public void setMembershipSubscribersCount(long membershipSubscribersCount) {
        this.membershipSubscribersCount = membershipSubscribersCount;
    }

    /**
     * Like the other flags, this returns false for an absent key as well as for an explicit false.
     */
    public boolean hasActiveMembership() {
        return hasActiveMembership;
    }

    public void setHasActiveMembership(boolean hasActiveMembership) {
        this.hasActiveMembership = hasActiveMembership;
    }

}
