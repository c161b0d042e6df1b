package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * A follow relationship between the account and another user: its id and state.
 */
public class RelationshipResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("state")
    private String mState;

    public long getId() {
        return mId;
    }

    public String getState() {
        return mState;
    }
}
