/*
 * Fetches one user's profile by username with the stored access token, saves it in DomainStorage
 * and posts a FinishedEvent carrying the username. The event holds no profile: subscribers read
 * the saved user from storage afterwards. onRun keeps the storage it took from the provider in a
 * field so onError can clear that session; onError logs, posts a failed event for the same
 * username and tells the queue not to run the job again.
 */
package com.evsato.lio.repository.user;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.UserResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Loads one user's profile by username and stores it.
 */
public class GetUserJob extends RequiresAuthenticationJob {

    private final String username;
    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    /**
     * Null until onRun starts; onError clears a session only when it is set.
     */
    private DomainStorage storage;

    public GetUserJob(Params params, String username, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider) {
        super(params, eventBus, authBehaviour);
        this.username = username;
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        Response<UserResponse> response = restClient.getUser(storage.getAuthToken().getAccessToken(), username);
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        // Save, then clear, then post, so a subscriber reading storage on the event finds the
        // saved user; if saveUser throws, the clear here is skipped and only onError's clear can
        // close the session.
        storage.saveUser(response.getBody());
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, username));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, throwable.getMessage());
        if (storage != null) {
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, username));
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        /**
         * Both success and failure carry the requested username, so a subscriber can match the
         * event to its own request.
         */
        private final String username;

        public FinishedEvent(boolean successful, String username) {
            super(successful);
            this.username = username;
        }

        public String getUsername() {
            return username;
        }
    }
}
