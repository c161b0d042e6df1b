/*
 * Holds one row of the transaction history as Gson parses it from JSON. Each @SerializedName names
 * the key a field comes from, and the getters return those values untouched, with 0 or null for
 * keys the server omits.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * One credit movement of the account's transaction history; times are in seconds.
 */
public class TransactionResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("targetId")
    private String mTargetId;

    @SerializedName("eventType")
    private String mEventType;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("bonus")
    private int mBonus;

    @SerializedName("credits")
    private int mCredits;

    @SerializedName("earnings")
    private int mEarnings;

    /**
     * Kept as a long while the per-movement amounts are ints; an omitted key reads as 0.
     */
    @SerializedName("postBalance")
    private long mPostBalance;

    /**
     * Both times are in seconds, so multiply by 1000 for APIs that take milliseconds, such as
     * java.util.Date: 1,500 becomes 1,500,000 ms.
     */
    @SerializedName("created")
    private long mCreated;

    @SerializedName("modified")
    private long mModified;

    public long getId() {
        return mId;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getEventType() {
        return mEventType;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getBonus() {
        return mBonus;
    }

    public int getCredits() {
        return mCredits;
    }

    public int getEarnings() {
        return mEarnings;
    }

    public long getPostBalance() {
        return mPostBalance;
    }

    public long getCreated() {
        return mCreated;
    }

    public long getModified() {
        return mModified;
    }
}
