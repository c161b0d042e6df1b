/*
 * Holds a client id, a client secret and an access token, serialized under client_id,
 * client_secret and access_token. The constructor sets them in that order, and each getter returns
 * its value as stored.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class SendFacebookTokenRequest {

    @SerializedName("client_id")
    private String mClientId;
    @SerializedName("client_secret")
    private String mClientSecret;
    @SerializedName("access_token")
    private String mAccessToken;

    public SendFacebookTokenRequest(String clientId, String clientSecret, String accessToken) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        mAccessToken = accessToken;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
