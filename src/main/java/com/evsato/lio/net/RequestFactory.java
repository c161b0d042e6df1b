/*
 * Builds network request objects. The two token requests get the stored client id and secret plus
 * the grant strings "password" or "refresh_token".
 */
package com.evsato.lio.net;

import com.evsato.lio.net.request.AuthTokenRequest;
import com.evsato.lio.net.request.RefreshTokenRequest;
import com.evsato.lio.net.request.RegistrationRequest;
import com.evsato.lio.net.request.VerifyAvailableRequest;

public class RequestFactory {
    private final String clientId;
    private final String clientSecret;

    public RequestFactory(final String clientId, final String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Password comes before username here, and both are Strings, so a swapped call still compiles.
     */
    public AuthTokenRequest createAuthTokenRequest(final String password, final String username) {
        return new AuthTokenRequest("password", clientId, clientSecret, password, username);
    }

    public VerifyAvailableRequest createVerifyAvailableRequest(final String username, final String email) {
        return new VerifyAvailableRequest(username, email);
    }

    /**
     * Arguments arrive as username, email, password, birthday, gender but reach
     * RegistrationRequest as username, password, email, gender, birthday, so changing either order
     * means rechecking the other.
     */
    public RegistrationRequest createRegistrationRequest(final String username, final String email, final String password, final String birthday, final String gender) {
        return new RegistrationRequest(username, password, email, gender, birthday);
    }

    public RefreshTokenRequest createRefreshTokenRequest(final String refreshToken) {
        return new RefreshTokenRequest("refresh_token", clientId, clientSecret, refreshToken);
    }
}
