/*
 * Fetches one page of the messages one sender sent to this account, for one recipient type, using
 * the stored access token. The page is written to storage twice: once as plain messages and once
 * as the recipient-type copy. Success and failure both close the storage session and post a
 * FinishedEvent. The event carries the sender id and recipient type, so listeners can match it to
 * their request. Errors are logged and never retried.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.MessagesResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Loads one page of the messages one publisher sent to this account, of one recipient type, and
 * stores them.
 */
public class GetMessagesJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final Provider<DomainStorage> storageProvider;
    private final EventBus eventBus;
    private final long senderUserId;
    private final MessageRecipientType recipientType;
    private final int page;
    /**
     * Set only in onRun, so it stays null if the job fails before opening storage; onError checks
     * for that.
     */
    private DomainStorage storage;

    public GetMessagesJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, Provider<DomainStorage> storageProvider, EventBus eventBus, long senderUserId, MessageRecipientType recipientType, int page) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.storageProvider = storageProvider;
        this.eventBus = eventBus;
        this.senderUserId = senderUserId;
        this.recipientType = recipientType;
        this.page = page;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        // The page number is passed through unchanged. GetPublishersJob asks for page 1 to get a
        // publisher's latest messages.
        Response<MessagesResponse> response = restClient.getMessagesByRecipient(storage.getAuthToken().getAccessToken(), senderUserId, recipientType, page);
        // A non-success status becomes an exception, so onError handles it like any other failure
        // and nothing is saved.
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        // The page lets the publisher's messages be read back by the listing they came from; the
        // recipient's copy updates the publisher's latest message.
        storage.saveMessages(response.getBody());
        storage.saveMessagesForRecipient(response.getBody(), recipientType);
        // The session is closed before posting, so no storage session is held while listeners run.
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, senderUserId, recipientType));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, throwable.getMessage());
        if (storage != null) {
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, senderUserId, recipientType));
        return new RetryConstraint(false);
    }

    /**
     * Carries the requested sender id and type on failed runs too, so a listener can stop waiting
     * for exactly that request.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        private final long senderUserId;
        private final MessageRecipientType recipientType;

        public FinishedEvent(boolean successful, long senderUserId, MessageRecipientType recipientType) {
            super(successful);
            this.senderUserId = senderUserId;
            this.recipientType = recipientType;
        }

        public long getSenderUserId() {
            return senderUserId;
        }

        public MessageRecipientType getRecipientType() {
            return recipientType;
        }
    }
}
