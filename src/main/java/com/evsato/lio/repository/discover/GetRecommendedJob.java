/*
 * Authenticated job that loads recommended people, optionally for one category, saves them to
 * DomainStorage and posts a FinishedEvent. It reports its lifecycle to a JobStatusCallback:
 * onJobStart at the start of every run, onJobEnd after a successful save, and onJobError from
 * onError. Non-successful responses are thrown as UnsuccessfulResponseException for
 * RequiresAuthenticationJob to handle.
 */
package com.evsato.lio.repository.discover;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.RecommendedResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.JobStatusCallback;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetRecommendedJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage domainStorage;
    private JobStatusCallback statusCallback;
    /**
     * An empty or null category selects the general getRecommended call instead of
     * getRecommendedFor.
     */
    private String category;

    public GetRecommendedJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, JobStatusCallback statusCallback) {
        super(params, eventBus, authBehaviour);
        this.category = "";
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.statusCallback = statusCallback;
    }

    public GetRecommendedJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, String category, JobStatusCallback statusCallback) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.category = category;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onRun() throws Throwable {
        // Called on every run, so a rerun after a successful token refresh reports a second start
        // with no error in between, because that path does not go through onError.
        statusCallback.onJobStart(this);

        domainStorage = storageProvider.get();
        String authToken = domainStorage.getAuthToken().getAccessToken();

        Response<RecommendedResponse> response;
        if (category != null && !category.isEmpty()) {
            response = restClient.getRecommendedFor(authToken, category);
        } else {
            response = restClient.getRecommended(authToken);
        }

        if (response.isSuccessful()) {
            domainStorage.saveRecommended(response.getBody());
            domainStorage.clearSession();
            eventBus.post(new FinishedEvent(true));
            // onJobEnd comes last, after the session is cleared and the event posted.
            statusCallback.onJobEnd(this);
        } else {
            throw new UnsuccessfulResponseException(response);
        }
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        // The callback hears about the error before the session is cleared and the failure event
        // is posted.
        statusCallback.onJobError(this);
        Timber.e(throwable, throwable.getMessage());
        domainStorage.clearSession();
        eventBus.post(new FinishedEvent(false));
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
