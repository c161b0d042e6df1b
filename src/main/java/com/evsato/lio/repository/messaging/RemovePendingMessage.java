/*
 * Looks the message up by key, deletes its cached file when a path is recorded, deletes the stored
 * item by the same key, and posts FinishedEvent with the local id given at construction. The file
 * goes first because its path is read from the record that deletePageItem removes. On failure the
 * session is cleared if opened and the job is not retried; no event is posted then.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.repository.BaseJob;

import java.io.File;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Deletes a message from the outbox together with its file. The event carries the message's
 * local id, which is also the id of its upload notifications.
 */
public class RemovePendingMessage extends BaseJob {

    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final String key;
    /**
     * Not read from storage; it is passed back unchanged in the event.
     */
    private final int localId;
    private DomainStorage storage;

    public RemovePendingMessage(Params params, EventBus eventBus, Provider<DomainStorage> storageProvider, String key, int localId) {
        super(params, eventBus);
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.key = key;
        this.localId = localId;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        final Message message = storage.getMessageByKey(key);
        // A missing message, asset or path skips the file step, but the item is still deleted by
        // key.
        if (message != null && message.getAsset() != null && message.getAsset().getCachedPath() != null) {
            // The boolean that File.delete returns is ignored, so a file that is already gone does
            // not stop the removal.
            new File(message.getAsset().getCachedPath()).delete();
        }
        storage.deletePageItem(key);
        storage.clearSession();
        eventBus.post(new FinishedEvent(localId));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        Timber.e(throwable, "Could not remove %s from the outbox", key);
        if (storage != null) {
            storage.clearSession();
        }
        return new RetryConstraint(false);
    }

    public static class FinishedEvent {
        private final int localId;

        public FinishedEvent(int localId) {
            this.localId = localId;
        }

        public int getLocalId() {
            return localId;
        }
    }
}
