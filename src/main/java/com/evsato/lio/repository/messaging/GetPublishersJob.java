/*
 * Tells the status callback it started, then fetches one page of publishers for a recipient type
 * and saves it. Next, for each publisher on that page, it fetches and saves page 1 of that
 * publisher's messages, the same two writes GetMessagesJob makes. It then closes the storage
 * session, posts a FinishedEvent for the recipient type and reports onJobEnd. On any exception,
 * onError closes the session, posts a failed event and reports onJobError instead, with no retry.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.MessagesResponse;
import com.evsato.lio.net.response.PublishersResponse;
import com.evsato.lio.net.response.UserResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.JobStatusCallback;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Loads one page of the inbox's publishers (the users who sent this account messages of one
 * recipient type) with their latest messages, and stores it.
 */
public class GetPublishersJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final MessageRecipientType recipientType;
    private final int page;
    /**
     * Receives onJobStart before any work, then onJobEnd on success or onJobError from onError.
     */
    private final JobStatusCallback statusCallback;
    private DomainStorage storage;

    public GetPublishersJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, MessageRecipientType recipientType, int page, JobStatusCallback statusCallback) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.recipientType = recipientType;
        this.page = page;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onRun() throws Throwable {
        statusCallback.onJobStart(this);
        storage = storageProvider.get();
        Response<PublishersResponse> response = restClient.getPublishers(storage.getAuthToken().getAccessToken(), recipientType, page);
        // A failed publishers page throws before anything is saved, and no per-publisher requests
        // are made.
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        storage.savePublishers(response.getBody(), recipientType);
        // Each publisher's latest messages, which the inbox cells show.
        String token = storage.getAuthToken().getAccessToken();
        // This costs one extra request per publisher: a page of 20 publishers makes 21 requests in
        // all. A per-publisher request that fails is skipped without an exception, so the job
        // still succeeds with those messages missing.
        for (UserResponse publisher : response.getBody().getEmbedded().getUserResponses()) {
            Response<MessagesResponse> messages = restClient.getMessagesByRecipient(token, publisher.getId(), recipientType, 1);
            if (messages.isSuccessful()) {
                storage.saveMessages(messages.getBody());
                storage.saveMessagesForRecipient(messages.getBody(), recipientType);
            }
        }
        // The session is closed and the event posted before onJobEnd, so the callback hears of the
        // end only after storage is released.
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, recipientType));
        statusCallback.onJobEnd(this);
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, throwable.getMessage());
        if (storage != null) {
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, recipientType));
        statusCallback.onJobError(this);
        return new RetryConstraint(false);
    }

    /**
     * Carries only the recipient type, so a listener cannot tell which page finished.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        private final MessageRecipientType recipientType;

        public FinishedEvent(boolean successful, MessageRecipientType recipientType) {
            super(successful);
            this.recipientType = recipientType;
        }

        public MessageRecipientType getRecipientType() {
            return recipientType;
        }
    }
}
