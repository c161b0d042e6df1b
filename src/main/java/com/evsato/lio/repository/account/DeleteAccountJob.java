/*
 * Background job that asks the server to delete the account, then reloads the account from the
 * server and saves it to local storage. If either request fails, UnsuccessfulResponseException is
 * thrown and handled in onError. Success posts a FinishedEvent(true) on the event bus and failure
 * posts FinishedEvent(false), so listeners learn the outcome without a return value. The job is
 * never retried.
 */
package com.evsato.lio.repository.account;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DeleteAccountJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage storage;

    public DeleteAccountJob(Params params,
                            AuthTokenRefreshBehaviour authTokenRefreshBehaviour,
                            RestClient restClient,
                            EventBus eventBus,
                            Provider<DomainStorage> storageProvider) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        // The access token is read once and reused for both requests.
        String token = storage.getAuthToken().getAccessToken();

        Response<Void> apiResponse = restClient.deleteAccount(token);

        if (!apiResponse.isSuccessful()) {
            throw new UnsuccessfulResponseException(apiResponse);
        }

        // Runs only after the delete succeeded, and the account returned here is what gets saved,
        // so storage holds the server's account state after deletion.
        Response<AccountResponse> accountApiResponse = restClient.getAccount(token);

        if (!accountApiResponse.isSuccessful()) {
            throw new UnsuccessfulResponseException(accountApiResponse);
        }

        storage.saveAccount(accountApiResponse.getBody());
        // The session is cleared before the success event is posted.
        storage.clearSession();
        eventBus.post(new FinishedEvent(true));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int attempts, int maxAttempts) {
        // Logs the attempt number and the message at debug level, then reports the failure.
        Timber.d("resolveThrowable %s %s", attempts, throwable.getMessage());
        eventBus.post(new FinishedEvent(false));
        storage.clearSession();
        return new RetryConstraint(false);
    }

    /**
     * A nested type of its own, so subscribers can tell delete results apart from the
     * FinishedEvent types of the other jobs.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
