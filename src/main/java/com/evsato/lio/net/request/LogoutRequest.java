/*
 * Wraps one refresh token, which Gson writes under the key refresh_token. The constructor sets it
 * and the getter returns it unchanged.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {

    @SerializedName("refresh_token")
    private String mRefreshToken;

    public LogoutRequest(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

}
