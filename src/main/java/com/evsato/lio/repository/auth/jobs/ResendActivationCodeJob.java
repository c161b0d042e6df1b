/*
 * Asks the server to resend the activation code for the signed-in user and posts a FinishedEvent
 * with the result. onRun reads the access token from storage obtained at run time. It clears the
 * session once the call returns, then posts the event. onError posts a failed event, clears the
 * session and tells the queue not to retry.
 */
package com.evsato.lio.repository.auth.jobs;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.AuthToken;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Calls resendActivationCode with the stored access token and reports whether the server accepted it.
 */
public class ResendActivationCodeJob extends RequiresAuthenticationJob {

    /**
     * Kept in a field so onError can clear the session that onRun used.
     */
    DomainStorage domainStorage;

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> domainStorageProvider;

    public ResendActivationCodeJob(Params params, RestClient restClient, EventBus eventBus, Provider<DomainStorage> domainStorageProvider, AuthTokenRefreshBehaviour authTokenRefreshBehaviour) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.domainStorageProvider = domainStorageProvider;
    }

    @Override
    public void onRun() throws Throwable {

        domainStorage = this.domainStorageProvider.get();
        AuthToken authToken = domainStorage.getAuthToken();
        Response<Void> response = restClient.resendActivationCode(authToken.getAccessToken());
        // The session is cleared before posting, so the storage work is done by the time
        // subscribers are notified.
        domainStorage.clearSession();
        eventBus.post(new FinishedEvent(response.isSuccessful()));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int i, int i1) {

        eventBus.post(new FinishedEvent(false));
        domainStorage.clearSession();
        // false turns off retry; the caller has to enqueue the job again to resend.
        return new RetryConstraint(false);
    }

    /**
     * A separate type lets subscribers tell resend results apart from activation results, which
     * share BaseFinishedEvent.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
