/*
 * Stores the auth token as a single replaced row and reads it back with findFirst, which returns
 * null when no token has been saved.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.AuthToken;
import com.evsato.lio.net.response.AuthTokenResponse;

import io.realm.Realm;

public class AuthTokenDBOperations {

    public AuthToken saveAuthToken(AuthTokenResponse authTokenResponse, Realm realm) {
        // All old tokens are deleted first, so the token just saved is the only one findFirst can
        // return.
        realm.delete(AuthToken.class);
        AuthToken authToken = realm.createObject(AuthToken.class);
        authToken.setAccessToken(authTokenResponse.getAccessToken());
        authToken.setExpiresInMillis(authTokenResponse.getExpiresInMillis());
        authToken.setRefreshToken(authTokenResponse.getRefreshToken());
        realm.copyToRealm(authToken);
        return authToken;
    }

    public AuthToken getAuthToken(Realm realm){
        return realm.where(AuthToken.class).findFirst();
    }

}
