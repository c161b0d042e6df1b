/*
 * Holds the five values of a token request: grant type, client id, client secret, username and
 * password. Gson writes them under the keys grant_type, client_id, client_secret, username and
 * password. The constructor sets all five at once and the class offers only getters, so a request
 * is built whole and then read back field by field.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class AuthTokenRequest {

    @SerializedName("grant_type")
    private String mGrantType;
    @SerializedName("client_id")
    private String mClientId;
    @SerializedName("client_secret")
    private String mClientSecret;
    @SerializedName("username")
    private String mUsername;
    @SerializedName("password")
    private String mPassword;

    /**
     * Arguments are stored as given, with no null or empty check, and must be passed in this exact
     * order.
     */
    public AuthTokenRequest(String grantType, String clientId, String clientSecret, String username,
                            String password) {
        mGrantType = grantType;
        mClientId = clientId;
        mClientSecret = clientSecret;
        mUsername = username;
        mPassword = password;
    }


    public String getGrantType() {
        return mGrantType;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }
}
