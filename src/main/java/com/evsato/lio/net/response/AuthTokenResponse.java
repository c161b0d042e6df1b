/*
 * Holds the access token, expiry and refresh token from a token response. The constructor also
 * lets code build one by hand, and the getters return the values unchanged.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

public class AuthTokenResponse {

    @SerializedName("access_token")
    private String mAccessToken;
    /**
     * Stored exactly as the expires_in number arrives. No unit conversion happens in this class.
     */
    @SerializedName("expires_in")
    private long mExpiresInMillis;
    @SerializedName("refresh_token")
    private String mRefreshToken;

    public AuthTokenResponse(String accessToken, long expiresInMillis, String refreshToken) {
        mAccessToken = accessToken;
        mExpiresInMillis = expiresInMillis;
        mRefreshToken = refreshToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public long getExpiresInMillis() {
        return mExpiresInMillis;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

}
