/*
 * Background job that downloads one page of the account's subscribers, saves it to local storage,
 * and then posts a FinishedEvent on the event bus. The page number is fixed when the job is
 * created and requested exactly as given. A non-successful response throws
 * UnsuccessfulResponseException. onError then logs it, posts an unsuccessful event, clears the
 * session and returns a constraint that stops retries.
 */
package com.evsato.lio.repository.account;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.GetSubscribersResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetFollowersJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    DomainStorage storage;
    /**
     * Passed straight to the subscribers request; the job neither checks nor advances it.
     */
    int page;

    public GetFollowersJob(Params params,
                           AuthTokenRefreshBehaviour authTokenRefreshBehaviour,
                           RestClient restClient,
                           EventBus eventBus,
                           Provider<DomainStorage> storageProvider,
                           int page) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.page = page;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        // The access token comes from storage, so the session opened here must be cleared on both
        // the success path and the error path.
        String token = storage.getAuthToken().getAccessToken();


        Response<GetSubscribersResponse> apiResponse = restClient.getSubscribers(token, page);

        if (!apiResponse.isSuccessful()) {
            throw new UnsuccessfulResponseException(apiResponse);
        }

        // The page is saved and the session cleared before the success event is posted.
        storage.saveSubscribers(apiResponse.getBody());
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

    /**
     * A separate type from the other jobs' FinishedEvent classes, so subscribers can listen for
     * follower loads alone.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
