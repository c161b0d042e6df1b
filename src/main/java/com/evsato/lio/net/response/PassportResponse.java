/*
 * Holds one linked sign-in provider as Gson decodes it. The provider and the user's id at that
 * provider are strings, and the record id and the created and modified times are longs.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * A sign-in provider linked to a user.
 */
public class PassportResponse {

    /**
     * Keys missing from the JSON leave the longs at 0 and the strings null.
     */
    @SerializedName("id")
    private long mId;

    @SerializedName("provider")
    private String mProvider;

    @SerializedName("providerId")
    private String mProviderId;

    @SerializedName("created")
    private long mCreated;

    @SerializedName("modified")
    private long mModified;

    public long getId() {
        return mId;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getProviderId() {
        return mProviderId;
    }

    public long getCreated() {
        return mCreated;
    }

    public long getModified() {
        return mModified;
    }
}
