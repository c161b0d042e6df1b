/*
 * Fetches the requested page with the stored access token and throws UnsuccessfulResponseException
 * on a non-successful response. Otherwise it saves the body and clears the session before posting
 * any event. Any throwable ends in onError, which clears the session if open, posts a failed
 * FinishedEvent and does not retry. The page number comes from the caller; this job does not work
 * out which page follows.
 */
package com.evsato.lio.repository.transaction;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.GetTransactionsResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Loads one page of the account's transactions and stores it. An empty first page posts
 * NoTransactionsEvent; the last page posts NoMorePagesEvent before FinishedEvent.
 */
public class GetTransactionsJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final int page;
    private DomainStorage storage;

    public GetTransactionsJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, int page) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.page = page;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        Response<GetTransactionsResponse> response = restClient.getTransactions(storage.getAuthToken().getAccessToken(), page);
        // Throwing sends HTTP failures through onError, the same path as network and storage
        // errors.
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        GetTransactionsResponse body = response.getBody();
        // Saved even when the page is empty, and before any event, so listeners find the stored
        // data.
        storage.saveTransactions(body);
        storage.clearSession();

        // Example: page 1 with totalItems 0 posts only NoTransactionsEvent, with no FinishedEvent.
        if (page == 1 && body.getTotalItems() == 0) {
            eventBus.post(new NoTransactionsEvent());
            return;
        }
        // Uses the server's page numbers, not the requested page: pageNumber 3 of numPages 3 posts
        // NoMorePagesEvent and then FinishedEvent, while 2 of 3 posts only FinishedEvent.
        if (body.getPageNumber() >= body.getNumPages()) {
            eventBus.post(new NoMorePagesEvent(true));
        }
        eventBus.post(new FinishedEvent(true));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, throwable.getMessage());
        if (storage != null) {
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false));
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }

    public static class NoMorePagesEvent extends BaseFinishedEvent {
        public NoMorePagesEvent(boolean successful) {
            super(successful);
        }
    }

    public static class NoTransactionsEvent {
    }
}
