/*
 * Copies the stored unsent messages into a new list, closes the storage session, and posts that
 * list in a FinishedEvent. A failure is logged, the session is closed if it was opened, and an
 * unsuccessful event with an empty list is posted. The job is not run again.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.BaseJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Reads the outbox: the messages not sent yet, oldest first.
 */
public class GetPendingMessages extends BaseJob {

    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage storage;

    public GetPendingMessages(Params params, EventBus eventBus, Provider<DomainStorage> storageProvider) {
        super(params, eventBus);
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        // The copy is taken before clearSession, so the posted list is a separate ArrayList and
        // not the collection storage returned.
        final List<Message> pending = new ArrayList<>(storage.getMessages());
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, pending));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The base result is ignored; returning false below means one failed run is final.
        super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        Timber.e(throwable, "Could not read the outbox");
        if (storage != null) {
            storage.clearSession();
        }
        // Listeners always get a non-null list, an empty one on failure.
        eventBus.post(new FinishedEvent(false, Collections.<Message>emptyList()));
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        private final List<Message> messages;

        public FinishedEvent(boolean successful, List<Message> messages) {
            super(successful);
            this.messages = messages;
        }

        public List<Message> getMessages() {
            return messages;
        }
    }
}
