/*
 * Creates an account and signs the new user in within one job. onRun registers and then
 * authenticates with the supplied AuthTokenRequest. It saves the token and the registration data,
 * links a Firebase push token when one exists, clears the session and posts the success event. A
 * rejected registration posts a failure event directly. A rejected login is thrown as
 * UnsuccessfulResponseException, so shouldReRunOnThrowable builds the failure event from the
 * response it carries. That handler also maps IO and storage errors to their own events, clears
 * the session and turns off retry.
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
import com.evsato.lio.net.request.RegistrationRequest;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.net.response.RegistrationResponse;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import java.io.IOException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class RegistrationJob extends Job {

    /**
     * Assigned in onRun and read again in shouldReRunOnThrowable to clear the session after an
     * error.
     */
    DomainStorage domainStorage;

    private RegistrationRequest registrationRequest;
    private AuthTokenRequest authTokenRequest;
    private RestClient restClient;
    private Provider<DomainStorage> domainStorageProvider;
    private AuthEventFactory authEventFactory;
    private EventBus eventBus;

    public RegistrationJob(Params params, RegistrationRequest registrationRequest, AuthTokenRequest authTokenRequest, RestClient restClient, Provider<DomainStorage> domainStorageProvider, AuthEventFactory authEventFactory, EventBus eventBus) {

        super(params);
        this.registrationRequest = registrationRequest;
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
        Response<RegistrationResponse> response = restClient.register(registrationRequest);

        // A rejected registration is reported here and returns early, before any login is tried.
        if (!response.isSuccessful()) {

            eventBus.post(authEventFactory.createFailureEvent(response.getStatusCode(), response.getBodyString()));
            domainStorage.clearSession();
            return;
        }

        Response<AuthTokenResponse> authResponse = restClient.authenticate(authTokenRequest);

        if (!authResponse.isSuccessful()) {

            // A login failure is thrown rather than posted, so it takes the shared error path. The
            // account already exists on the server at this point.
            throw new UnsuccessfulResponseException(authResponse);
        }

        AuthTokenResponse authTokenResponse = authResponse.getBody();

        // The token is stored first, because the push-token step below reads the access token back
        // from storage.
        domainStorage.saveAuthToken(authTokenResponse);

        RegistrationResponse registrationResponse = response.getBody();

        domainStorage.saveRegistration(registrationResponse);

        // A null Firebase token skips the push association without failing the registration.
        String registrationId = FirebaseInstanceId.getInstance().getToken();

        if (registrationId != null) {
            String accessToken = domainStorage.getAuthToken().getAccessToken();
            restClient.associatePushToken(accessToken, registrationId);
        }

        // The session is cleared before the success event is posted, so the storage work is
        // finished when subscribers react.
        domainStorage.clearSession();
        eventBus.post(authEventFactory.createSuccessEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {

        if (throwable instanceof IOException) {

            eventBus.post(authEventFactory.createNetworkErrorEvent());
        } else if (throwable instanceof DomainStorageException) {

            eventBus.post(authEventFactory.createDatabaseErrorEvent());
        } else if (throwable instanceof UnsuccessfulResponseException) {

            // Reading the body can throw IOException here; a body that cannot be read falls back
            // to the unknown error event instead of a failure event.
            Response response = ((UnsuccessfulResponseException) throwable).getResponse();

            try {
                eventBus.post(authEventFactory.createFailureEvent(response.getStatusCode(), response.getBodyString()));
            } catch (IOException ex) {

                eventBus.post(authEventFactory.createUnknownErrorEvent());
            }
        } else {
            eventBus.post(authEventFactory.createUnknownErrorEvent());
        }

        domainStorage.clearSession();
        // No retry: a failed registration or login is reported once and the queue does not repeat
        // it.
        return new RetryConstraint(false);
    }

    @Override
    protected void onCancel() {

    }
}
