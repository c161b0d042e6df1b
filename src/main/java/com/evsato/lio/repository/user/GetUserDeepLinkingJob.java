/*
 * Asks the server for the profile behind a deep-link username with the stored access token, maps
 * the answer to a UserProfileDeepLinkingUI and posts it in a FinishedEvent. Nothing is saved: the
 * session is cleared as soon as the response arrives, and the mapped UI object is the only result.
 * On failure, onError logs, clears the session again if it was opened, and posts a failed event
 * whose UI is null, without a re-run.
 */
package com.evsato.lio.repository.user;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.UserDeepLinkingResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;
import com.evsato.lio.ui.deeplinking.UserDeepLinkingMapper;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingUI;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Looks up the profile a deep link names and hands it to the screen as a UserProfileDeepLinkingUI.
 */
public class GetUserDeepLinkingJob extends RequiresAuthenticationJob {

    private final EventBus eventBus;
    private final RestClient restClient;
    private final Provider<DomainStorage> storageProvider;
    private final String username;
    /**
     * Set in onRun; stays null if the provider was never reached, which onError checks before
     * clearing.
     */
    private DomainStorage storage;

    public GetUserDeepLinkingJob(Params params, EventBus eventBus, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, Provider<DomainStorage> storageProvider, String username) {
        super(params, eventBus, authBehaviour);
        this.eventBus = eventBus;
        this.restClient = restClient;
        this.storageProvider = storageProvider;
        this.username = username;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        Response<UserDeepLinkingResponse> response = restClient.getUserDeepLink(storage.getAuthToken().getAccessToken(), username);
        // Cleared before the success check, since storage is only needed for the token; a failed
        // response still leaves the session closed, and onError's clear is then a second call.
        storage.clearSession();
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        // A new mapper on each run; the event holds the mapped UI, not the raw response.
        eventBus.post(new FinishedEvent(true, new UserDeepLinkingMapper().mapToProfileUi(response.getBody())));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, throwable.getMessage());
        if (storage != null) {
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, null));
        // false: the job queue is told not to run this job again.
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        /**
         * Null in every failed event this job posts.
         */
        private final UserProfileDeepLinkingUI ui;

        public FinishedEvent(boolean successful, UserProfileDeepLinkingUI ui) {
            super(successful);
            this.ui = ui;
        }

        public UserProfileDeepLinkingUI getUi() {
            return ui;
        }
    }
}
