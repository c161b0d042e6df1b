/*
 * Immutable Gson body whose type is always the literal "gcm". Only the token comes from the
 * caller.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class PushAssociateRequest {

    @SerializedName("type")
    private final String mType;
    @SerializedName("token")
    private final String mToken;

    public PushAssociateRequest(String token) {
        mType = "gcm";
        mToken = token;
    }
}
