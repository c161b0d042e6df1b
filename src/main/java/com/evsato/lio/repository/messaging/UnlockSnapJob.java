/*
 * Asks the server to unlock one stored message and reports the outcome as a FinishedEvent on the
 * event bus. onRun looks the message up by its local key and sends its server id with the stored
 * access token. On success it hides the message locally; on failure it maps the HTTP status to a
 * failure reason. The storage field is set only in onRun and is reused by onError, and each of the
 * success, failure and error paths clears the storage session.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.UnlockResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UnlockSnapJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final String messageId;

    /**
     * Set from the provider at the start of onRun, not in the constructor, and shared with onError
     * so that handler can clear the session.
     */
    DomainStorage storage;


    public UnlockSnapJob(Params params, AuthTokenRefreshBehaviour authTokenRefreshBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, String messageId) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.messageId = messageId;
    }

    /**
     * Carries the local message key in every case; the failure reason is null on success and set
     * on every failure.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        public enum UnlockFailureReason
        {
            DOES_NOT_HAVE_FUNDS,
            MESSAGE_NOT_FOUND,
            GENERIC_ERROR
        }

        private final String messageId;
        private final UnlockFailureReason failureReason;

        public FinishedEvent(boolean successful, String messageId, UnlockFailureReason reason)
        {

            super(successful);
            this.messageId = messageId;
            this.failureReason = reason;
        }
        public UnlockFailureReason getFailureReason()
        {
            return failureReason;
        }
        public String getMessageId()
        {
            return messageId;
        }
    }

    @Override
    public void onRun() throws Throwable {

        storage = storageProvider.get();

        // The lookup uses the local key, while the unlock request below needs the message's server
        // id.
        final Message message = storage.getMessageByKey(messageId);


        final Response<UnlockResponse> unlockResponseResponse = restClient.unlockContent(storage.getAuthToken().getAccessToken(), message.getServerId());


        if(unlockResponseResponse.isSuccessful()){
            // Hiding happens only after the server confirms the unlock, so a failed request leaves
            // the message visible.
            storage.hideMessage(messageId);
            storage.clearSession();
            eventBus.post(new FinishedEvent(true,messageId, null));
        }
        else {
            // Status 402 maps to DOES_NOT_HAVE_FUNDS and 404 to MESSAGE_NOT_FOUND; any other code,
            // for example 500, falls to GENERIC_ERROR.
            switch (unlockResponseResponse.getStatusCode()) {
                case 402:
                    eventBus.post(new FinishedEvent(false,messageId, FinishedEvent.UnlockFailureReason.DOES_NOT_HAVE_FUNDS));
                    break;

                case 404:
                    eventBus.post(new FinishedEvent(false,messageId, FinishedEvent.UnlockFailureReason.MESSAGE_NOT_FOUND));
                    break;

                default:
                    eventBus.post(new FinishedEvent(false,messageId, FinishedEvent.UnlockFailureReason.GENERIC_ERROR));
                    break;
            }

            storage.clearSession();
        }
    }

    /**
     * A thrown error ends the job after the first run: the session is cleared, a generic failure
     * is reported and no retry is scheduled.
     */
    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, throwable.getMessage());
        storage.clearSession();
        eventBus.post(new FinishedEvent(false, messageId, FinishedEvent.UnlockFailureReason.GENERIC_ERROR));
        return new RetryConstraint(false);
    }
}
