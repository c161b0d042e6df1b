/*
 * Walks every message storage returns and deletes each cached file that has a path. It then calls
 * clearPendingUploads and clears the session. Files are deleted first, while the records holding
 * their paths are still readable. Nothing is posted on success or failure; errors are logged, the
 * session is cleared if opened, and the job is not retried.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.repository.BaseJob;
import com.evsato.lio.repository.files.FileRepository;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Clears the outbox of uploads that never finished (left pending, processing or sending, or
 * failed), deleting their files too.
 */
public class RemoveStuckUploads extends BaseJob {

    private final FileRepository fileRepository;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage storage;

    public RemoveStuckUploads(Params params, EventBus eventBus, FileRepository fileRepository, Provider<DomainStorage> storageProvider) {
        super(params, eventBus);
        this.fileRepository = fileRepository;
        this.storageProvider = storageProvider;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        // An empty list goes straight to clearPendingUploads.
        final List<Message> pending = storage.getMessages();
        for (Message message : pending) {
            if (message.getAsset() != null && message.getAsset().getCachedPath() != null) {
                // The delete result is not checked, so a missing file does not stop the loop.
                new File(message.getAsset().getCachedPath()).delete();
            }
        }
        storage.clearPendingUploads();
        storage.clearSession();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        Timber.e(throwable, "Could not remove the stuck uploads");
        if (storage != null) {
            storage.clearSession();
        }
        return new RetryConstraint(false);
    }
}
