/*
 * Refreshes the stored auth token by sending its refresh token through the REST client. On success
 * it saves the new token, re-associates the device's Firebase push token under it and clears the
 * storage session. A rejected response, or an exception during the refresh, instead clears the
 * session and posts a LogoutUserEvent on the EventBus so listeners can log the user out.
 * RequiresAuthenticationJob calls refreshAuthToken when a request fails as unauthorized, and the
 * returned boolean decides whether that job is rerun.
 */
package com.evsato.lio.repository.common;

import com.google.firebase.iid.FirebaseInstanceId;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.domain.entities.AuthToken;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.RefreshTokenRequest;
import com.evsato.lio.net.response.AuthTokenResponse;

import java.io.IOException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AuthTokenRefreshBehaviour {

    private final RestClient restClient;
    private final RequestFactory requestFactory;
    private final Provider<DomainStorage> storageProvider;
    private final EventBus eventBus;

    public AuthTokenRefreshBehaviour(RestClient restClient, RequestFactory requestFactory, Provider<DomainStorage> storageProvider, EventBus eventBus) {
        this.restClient = restClient;
        this.requestFactory = requestFactory;
        this.storageProvider = storageProvider;
        this.eventBus = eventBus;
    }

    // Returns true only after a successful refresh; both rejection and errors log the user out
    public boolean refreshAuthToken() {
        // A DomainStorage is taken from the provider on each call, and every path inside the try
        // ends in clearSession on it, either through saveAuthToken or through logoutUser.
        DomainStorage storage = storageProvider.get();
        try {
            AuthToken authToken = storage.getAuthToken();
            RefreshTokenRequest refreshTokenRequest = requestFactory.createRefreshTokenRequest(authToken.getRefreshToken());
            Response<AuthTokenResponse> refreshTokenResponse = restClient.refreshToken(refreshTokenRequest);
            if (refreshTokenResponse.isSuccessful()) {
                saveAuthToken(storage, refreshTokenResponse);
                return true;
            }
            else {
                logoutUser(storage);
                return false;
            }
        }
        catch (Throwable throwable) {
            Timber.e(throwable, "Error during refresh auth token request");
            logoutUser(storage);
            return false;
        }
    }

    private void saveAuthToken(DomainStorage storage, Response<AuthTokenResponse> refreshTokenResponse) throws DomainStorageException, IOException {
        // The token is saved first because updatePushToken reads the access token back from
        // storage and must see the new one; clearSession runs last for the same reason.
        storage.saveAuthToken(refreshTokenResponse.getBody());
        updatePushToken(storage);
        storage.clearSession();
    }

    private void logoutUser(DomainStorage storage) {
        storage.clearSession();
        eventBus.post(new RequiresAuthenticationJob.LogoutUserEvent());
    }

    private void updatePushToken(DomainStorage storage) {
        try {
            String pushToken = FirebaseInstanceId.getInstance().getToken();
            if (pushToken != null) {
                restClient.associatePushToken(storage.getAuthToken().getAccessToken(), pushToken);
            }
        }
        catch (IOException | RequestUnauthorizedException | IllegalStateException e) {
            Timber.d(e, e.getMessage());
        }
    }

}
