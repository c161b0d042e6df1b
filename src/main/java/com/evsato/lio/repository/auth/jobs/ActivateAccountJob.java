/*
 * Activates the account by sending the stored access token and the entered activation code to the
 * server, then reports the result as a FinishedEvent on the event bus. onRun posts true or false
 * from the response's success flag. onError posts FinishedEvent(false) and tells the queue not to
 * retry, so subscribers learn of both outcomes through the same event type.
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

public class ActivateAccountJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> domainStorageProvider;

    /**
     * Code the user entered, kept for the life of the job and sent unchanged.
     */
    private final String activationCode;

    public ActivateAccountJob(Params params, AuthTokenRefreshBehaviour authTokenRefreshBehaviour, String activationCode, RestClient restClient, EventBus eventBus, Provider<DomainStorage> domainStorageProvider) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.activationCode = activationCode;
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.domainStorageProvider = domainStorageProvider;
    }

    @Override
    public void onRun() throws Throwable {

        // Storage comes from the provider at run time rather than at construction, so the token
        // read is the one stored when the job executes.
        DomainStorage domainStorage = domainStorageProvider.get();
        AuthToken authToken = domainStorage.getAuthToken();

        // The result is taken only from isSuccessful, so subscribers get true or false without the
        // response body.
        Response<Void> response = restClient.activateAccount(authToken.getAccessToken(), activationCode);
        eventBus.post(new FinishedEvent(response.isSuccessful()));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int i, int i1) {
        eventBus.post(new FinishedEvent(false));
        // false tells the job queue not to rerun the job; the failure event above is the only
        // signal the caller gets.
        return new RetryConstraint(false);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public void onAdded() {

    }

    /**
     * A separate type lets subscribers tell activation results apart from other events that share
     * BaseFinishedEvent.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
