/*
 * Background job that changes one account property on the server and then reloads the whole
 * account into local storage. The key and value given at construction become the only entry of the
 * patch body. Success saves the reloaded account and posts FinishedEvent(true). A failure in
 * either request posts FinishedEvent(false) and is not retried.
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

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PatchAccountPropertyJob extends RequiresAuthenticationJob {
    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final String key;
    private DomainStorage storage;
    /**
     * Held as Object so one job type can send numbers or strings; how it is serialized is up to
     * RestClient.
     */
    private final Object value;

    public PatchAccountPropertyJob(Params params,
                                   AuthTokenRefreshBehaviour authTokenRefreshBehaviour,
                                   RestClient restClient,
                                   EventBus eventBus,
                                   Provider<DomainStorage> storageProvider,
                                   String key,
                                   Object value) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.value = value;
        this.key = key;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        String token = storage.getAuthToken().getAccessToken();

        // A one-entry map. LinkedHashMap keeps insertion order, though with a single key the order
        // has no effect.
        HashMap<String, Object> params = new LinkedHashMap<>();
        params.put(key, value);

        Response<Void> apiResponse = restClient.patchAccount(token, params);

        if (!apiResponse.isSuccessful()) {
            throw new UnsuccessfulResponseException(apiResponse);
        }

        // Reloads after the patch so storage receives the server's resulting account rather than
        // only the single changed value.
        Response<AccountResponse> accountApiResponse = restClient.getAccount(token);

        if (!accountApiResponse.isSuccessful()) {
            throw new UnsuccessfulResponseException(accountApiResponse);
        }

        // Saving the full response replaces the stored account fields with the server's values.
        storage.saveAccount(accountApiResponse.getBody());
        storage.clearSession();
        eventBus.post(new FinishedEvent(true));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int attempts, int maxAttempts) {
        Timber.d("resolveThrowable %s %s", attempts, throwable.getMessage());
        eventBus.post(new FinishedEvent(false));
        storage.clearSession();
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
