/*
 * Logs in by exchanging an AuthTokenRequest for a token, storing it, and posting auth events built
 * by AuthEventFactory. On success it saves the token and posts the success event. If the device
 * has a Firebase registration token, it then links that token to the account using the new access
 * token. An unsuccessful response posts a failure event built from the status code and body.
 * shouldReRunOnThrowable maps thrown errors to network, database or unknown events and turns off
 * retry. Every path ends with clearSession on the storage obtained in onRun.
 */
package com.evsato.lio.repository.auth.jobs;

import com.google.firebase.iid.FirebaseInstanceId;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.AuthTokenRequest;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.auth.AuthFailReason;

import java.io.IOException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class GetAuthTokenJob extends Job {

    /**
     * Package-visible and set in onRun, so shouldReRunOnThrowable can clear the session on the
     * same storage instance.
     */
    DomainStorage domainStorage;

    private final AuthTokenRequest authTokenRequest;
    private final RestClient restClient;
    private final Provider<DomainStorage> domainStorageProvider;
    private final AuthEventFactory authEventFactory;
    private final EventBus eventBus;

    public GetAuthTokenJob(AuthTokenRequest authTokenRequest, Params params, RestClient restClient, Provider<DomainStorage> domainStorageProvider, AuthEventFactory authEventFactory, EventBus eventBus) {

        super(params);
        this.authTokenRequest = authTokenRequest;
        this.restClient = restClient;
        this.domainStorageProvider = domainStorageProvider;
        this.authEventFactory = authEventFactory;
        this.eventBus = eventBus;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        domainStorage = domainStorageProvider.get();
        Response<AuthTokenResponse> response = restClient.authenticate(authTokenRequest);

        // Status code and body text go to the factory to build the failure event. The session is
        // cleared here because this early return skips the cleanup at the end of onRun.
        if (!response.isSuccessful()) {

            eventBus.post(authEventFactory.createFailureEvent(response.getStatusCode(), response.getBodyString()));
            domainStorage.clearSession();
            return;
        }

        AuthTokenResponse authTokenResponse = response.getBody();

        // The token is saved before the success event is posted, so it is already in storage when
        // subscribers are notified.
        domainStorage.saveAuthToken(authTokenResponse);
        eventBus.post(authEventFactory.createSuccessEvent());

        // getToken can return null when Firebase has no token yet; the push association is then
        // skipped and the login still counts as successful.
        String registrationId = FirebaseInstanceId.getInstance().getToken();

        if (registrationId != null) {
            // Reads the access token back from storage instead of from the response, so the value
            // sent is the one saveAuthToken stored.
            String accessToken = domainStorage.getAuthToken().getAccessToken();
            restClient.associatePushToken(accessToken, registrationId);
        }

        domainStorage.clearSession();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable radioThrowable, int runCount, int maxRunCount) {

        // IOException maps to a network error event and DomainStorageException to a database error
        // event; any other throwable gets an event whose fail reason is AuthFailReason.UNKNOWN.
        if (radioThrowable instanceof IOException) {
            eventBus.post(authEventFactory.createNetworkErrorEvent());
        } else if (radioThrowable instanceof DomainStorageException) {
            eventBus.post(authEventFactory.createDatabaseErrorEvent());
        } else {
            AuthEventFactory.AuthFinishedEvent event = authEventFactory.createSuccessEvent();
            event.setFailReason(AuthFailReason.UNKNOWN);
            eventBus.post(event);
        }

        domainStorage.clearSession();
        // false means the queue does not retry, so each job makes a single attempt.
        return new RetryConstraint(false);
    }

    @Override
    protected void onCancel() {
    }
}
