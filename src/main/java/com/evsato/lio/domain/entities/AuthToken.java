package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

/**
 * The stored OAuth tokens: a single row, replaced on every save. The access token is sent as the
 * Authorization header value as it is.
 */
public class AuthToken extends RealmObject {

    private String accessToken;
    private long expiresDate;
    private String refreshToken;
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Holds the server's expires_in value as received.
     */
    public void setExpiresInMillis(long expiresInMillis) {
        this.expiresDate = expiresInMillis;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
