/*
 * Sends a follow request for one user id with the stored access token, saves the returned
 * subscription and posts a FinishedEvent on the EventBus. A 429 status is turned into a
 * FollowLimitReachedException before the general success check, so it stays its own type and
 * travels in the failed event. onRun keeps the DomainStorage it takes from the provider in a field
 * so onError can close the session it opened. Each path clears that session and posts a
 * FinishedEvent, and onError asks the queue not to run the job again.
 */
package com.evsato.lio.repository.user;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.SubscriptionResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Follows (subscribes to) a user and stores the new subscription. A 429 answer means the follow
 * limit is reached and is reported as a FollowLimitReachedException.
 */
public class FollowUserJob extends RequiresAuthenticationJob {

    /**
     * Checked before isSuccessful: a 429 answer is also unsuccessful, so if the checks were
     * swapped it would become an UnsuccessfulResponseException and the limit could no longer be
     * told apart.
     */
    static final int STATUS_FOLLOW_LIMIT_REACHED = 429;

    private final long userId;
    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    /**
     * Null until onRun takes it from the provider; onError uses null to tell that no session was
     * opened.
     */
    private DomainStorage storage;

    public FollowUserJob(Params params, long userId, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider) {
        super(params, eventBus, authBehaviour);
        this.userId = userId;
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        Response<SubscriptionResponse> response = restClient.followUser(storage.getAuthToken().getAccessToken(), userId);
        if (response.getStatusCode() == STATUS_FOLLOW_LIMIT_REACHED) {
            // The response body text becomes the exception message.
            throw new FollowLimitReachedException(response.getBodyString());
        }
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        // Saved, and the session cleared, before the event is posted, so a subscriber that reads
        // storage on the event finds the new subscription; if saving throws, this clear is skipped
        // and only onError's clear remains.
        storage.saveSubscription(response.getBody());
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, userId, null));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        // Logs, clears the session if onRun got as far as taking the storage, and posts a failed
        // event that carries the throwable, so a subscriber can check for
        // FollowLimitReachedException through getException; RetryConstraint(false) tells the job
        // queue not to run the job again.
        Timber.e(throwable, throwable.getMessage());
        if (storage != null) {
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, userId, throwable));
        return new RetryConstraint(false);
    }

    /**
     * userId lets a subscriber match the event to the user it asked to follow; exception is null
     * on success, so hasException is false then.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        private final long userId;
        private final Throwable exception;

        public FinishedEvent(boolean successful, long userId, Throwable exception) {
            super(successful);
            this.userId = userId;
            this.exception = exception;
        }

        public long getUserId() {
            return userId;
        }

        public boolean hasException() {
            return exception != null;
        }

        public Throwable getException() {
            return exception;
        }
    }
}
