/*
 * Carries a grant type, client id, client secret and refresh token, set once in the constructor.
 * Gson serializes them under grant_type, client_id, client_secret and refresh_token, and the class
 * has no getters.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {
    @SerializedName("grant_type")
    private String mGrantType;
    @SerializedName("client_id")
    private String mClientId;
    @SerializedName("client_secret")
    private String mClientSecret;
    @SerializedName("refresh_token")
    private String mRefreshToken;

    public RefreshTokenRequest(String grantType, String clientId, String clientSecret, String refreshToken) {
        mGrantType = grantType;
        mClientId = clientId;
        mClientSecret = clientSecret;
        mRefreshToken = refreshToken;
    }

    /**
     * Lists all four fields by their Java names, not their JSON keys, with each value wrapped in
     * single quotes.
     */
    @Override
    public String toString() {
        return "RefreshTokenRequest{" +
                "mGrantType='" + mGrantType + '\'' +
                ", mClientId='" + mClientId + '\'' +
                ", mClientSecret='" + mClientSecret + '\'' +
                ", mRefreshToken='" + mRefreshToken + '\'' +
                '}';
    }
}
