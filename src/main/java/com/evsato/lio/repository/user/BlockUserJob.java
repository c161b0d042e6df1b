/*
 * Sends the request for userId with the stored access token, saves the returned subscription when
 * a body is present, clears the session and posts a successful FinishedEvent. A non-successful
 * response is thrown as UnsuccessfulResponseException, so it shares onError with network and
 * storage failures. That handler clears the session if opened, posts a failed event and does not
 * retry.
 */
package com.evsato.lio.repository.user;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.BlockUserRequest;
import com.evsato.lio.net.response.SubscriptionResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Blocks (or unblocks, as the request says) a user and stores the changed subscription.
 */
public class BlockUserJob extends RequiresAuthenticationJob {

    /**
     * Built by the caller; its contents, not this job, decide whether the user is blocked or
     * unblocked.
     */
    private final BlockUserRequest request;
    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final long userId;
    /**
     * Null until onRun runs; onError checks it before clearing the session.
     */
    private DomainStorage storage;

    public BlockUserJob(Params params, BlockUserRequest request, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, long userId) {
        super(params, eventBus, authBehaviour);
        this.request = request;
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        Response<SubscriptionResponse> response = restClient.updateBlockedUser(storage.getAuthToken().getAccessToken(), request, userId);
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        // A successful response without a body still counts as success; nothing is saved.
        if (response.getBody() != null) {
            storage.saveSubscription(response.getBody());
        }
        storage.clearSession();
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
}
