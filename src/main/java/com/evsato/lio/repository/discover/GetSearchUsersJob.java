/*
 * Authenticated job that fetches one page of user search results, optionally filtered by gender,
 * saves it to DomainStorage and posts events about the outcome. When the saved page is the last
 * one, it also posts NoMorePagesEvent before FinishedEvent. Like the other discover jobs, it
 * reports to a JobStatusCallback and leaves unauthorized failures to RequiresAuthenticationJob;
 * other failures post FinishedEvent(false) and stop.
 */
package com.evsato.lio.repository.discover;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.SearchUserResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.JobStatusCallback;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetSearchUsersJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage domainStorage;
    private final String query;
    private String gender;
    /**
     * Page number sent to the server; DiscoverRepositoryImpl passes 1 for a fresh search or the
     * stored group's next page.
     */
    private final int page;
    private JobStatusCallback statusCallback;

    public GetSearchUsersJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, String query, int page, JobStatusCallback statusCallback) {
        super(params, eventBus, authBehaviour);
        this.gender = "";
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.query = query;
        this.page = page;
        this.statusCallback = statusCallback;
    }

    public GetSearchUsersJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, String query, String gender, int page, JobStatusCallback statusCallback) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.query = query;
        this.gender = gender;
        this.page = page;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onRun() throws Throwable {
        statusCallback.onJobStart(this);
        domainStorage = storageProvider.get();
        String authToken = domainStorage.getAuthToken().getAccessToken();

        Response<SearchUserResponse> responseGroup;
        // The first constructor sets gender to an empty string, which selects the plain search
        // call rather than the gender one.
        if (gender.isEmpty()) {
            responseGroup = restClient.searchUsers(authToken, query, page);
        } else {
            responseGroup = restClient.searchUsersByGender(authToken, query, gender, page);
        }

        if (responseGroup.isSuccessful()) {
            SearchUserResponse searchUserResponse = responseGroup.getBody();
            domainStorage.saveSearchUsers(searchUserResponse);
            // Page 3 of 3, or any page number beyond the count, posts the event; page 2 of 3 does
            // not. This job only ever posts it with true.
            if (searchUserResponse.getPageNumber() >= searchUserResponse.getNumPages()) {
                eventBus.post(new NoMorePagesEvent(true));
            }

            // Here the events go out before the session is cleared, the reverse of the nearby and
            // recommended jobs.
            eventBus.post(new FinishedEvent(true));
            domainStorage.clearSession();
            statusCallback.onJobEnd(this);
        } else {
            throw new UnsuccessfulResponseException(responseGroup);
        }
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        // Same order as the success path: event, then session clear, then callback.
        Timber.e(throwable, throwable.getMessage());
        eventBus.post(new FinishedEvent(false));
        domainStorage.clearSession();
        statusCallback.onJobError(this);
        return new RetryConstraint(false);
    }

    /**
     * Its constructor is package-private, so code outside this package can receive the event but
     * not create it.
     */
    public static class NoMorePagesEvent {
        private boolean value;

        NoMorePagesEvent(boolean value){
            this.value = value;
        }

        public boolean getValue() {
            return value;
        }
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
