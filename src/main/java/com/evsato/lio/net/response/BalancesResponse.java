/*
 * Mutable Gson model of a balance record: an id, credits, earnings, bonus, balance, and created
 * and modified times, each with a getter and a setter. It is the type of the balances entry in
 * AccountResponse.Embedded.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

public class BalancesResponse {

    @SerializedName("id")
    private long mId;
    /**
     * mCreadits is reached only through getCredits and setCredits. Its JSON key is credits.
     */
    @SerializedName("credits")
    private long mCreadits;
    @SerializedName("earnings")
    private long mEarnings;
    /**
     * bonus is an int here although AccountResponse holds bonus as a long, so a value above
     * Integer.MAX_VALUE can't be parsed into this field.
     */
    @SerializedName("bonus")
    private int mBonus;
    @SerializedName("created")
    private long mCreated;
    @SerializedName("modified")
    private long mModified;
    /**
     * balance is read as sent. This class does not derive it from credits, earnings or bonus.
     */
    @SerializedName("balance")
    private long mBalance;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getCredits() {
        return mCreadits;
    }

    public void setCredits(long creadits) {
        mCreadits = creadits;
    }

    public long getEarnings() {
        return mEarnings;
    }

    public void setEarnings(long earnings) {
        mEarnings = earnings;
    }

    public int getBonus() {
        return mBonus;
    }

    public void setBonus(int bonus) {
        mBonus = bonus;
    }

    public long getCreated() {
        return mCreated;
    }

    public void setCreated(long created) {
        mCreated = created;
    }

    public long getModified() {
        return mModified;
    }

    public void setModified(long modified) {
        mModified = modified;
    }

    public long getBalance() {
        return mBalance;
    }

    public void setBalance(long balance) {
        mBalance = balance;
    }

}
