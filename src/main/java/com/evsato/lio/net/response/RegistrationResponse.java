/*
 * Holds the newly created account as Gson decodes it: the id, the username and email as strings,
 * and three balances as longs. The getters return these values unchanged.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * The account the server created on registration, with its starting balances.
 */
public class RegistrationResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("email")
    private String mEmail;

    /**
     * Credits, earnings and bonus are separate balances, and a key missing from the JSON reads as
     * 0 rather than raising an error.
     */
    @SerializedName("credits")
    private long mCredits;

    @SerializedName("earnings")
    private long mEarnings;

    @SerializedName("bonus")
    private long mBonus;

    public long getId() {
        return mId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getEmail() {
        return mEmail;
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
}
