/*
 * Background job that asks the server to remove the welcome video with the given id, then posts a
 * FinishedEvent on the event bus. Unlike the patch and delete jobs it does not reload or save the
 * account, so storage is opened only to read the access token. A non-successful response throws
 * UnsuccessfulResponseException. onError then posts an unsuccessful event, clears the session and
 * returns a constraint that stops retries.
 */
package com.evsato.lio.repository.account;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RemoveWelcomeVideoJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    /**
     * Sent unchanged to the removal request; the job performs no check on it.
     */
    private String videoId;
    DomainStorage storage;

    public RemoveWelcomeVideoJob(Params params,
                           AuthTokenRefreshBehaviour authTokenRefreshBehaviour,
                           RestClient restClient,
                           EventBus eventBus,
                           Provider<DomainStorage> storageProvider,
                           String videoId) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.videoId = videoId;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        String token = storage.getAuthToken().getAccessToken();

        Response<Void> apiResponse = restClient.removeWelcomeVideo(token, videoId);

        if (!apiResponse.isSuccessful()) {
            throw new UnsuccessfulResponseException(apiResponse);
        }

        // Nothing is saved locally, so the session is cleared straight after the request succeeds.
        storage.clearSession();
        eventBus.post(new FinishedEvent(true));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int attempts, int maxAttempts) {
        Timber.d("resolveThrowable %s %s", attempts, throwable.getMessage());
        eventBus.post(new FinishedEvent(false));
        // Expects storage to have been set in onRun.
        storage.clearSession();
        return new RetryConstraint(false);
    }

    /**
     * A type of its own, so subscribers can react to video removal without receiving other account
     * job results.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
