/*
 * Runs as a queued job that prunes in stages. First it deletes files in media/ and downloads/
 * older than one cutoff, clearing the stored content path of each message whose download went.
 * Next it deletes every stored message whose asset file is missing, then expires messages and
 * closes the storage session. A failure is logged, the session is closed if it was opened, and the
 * job is not run again.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.repository.BaseJob;
import com.evsato.lio.repository.files.FileRepository;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The daily clean-up: removes the media and downloaded files not touched for a week, the outbox
 * messages whose file is gone with them, and the messages whose lifetime has ended.
 */
public class DeleteExpiredDataJob extends BaseJob {

    /**
     * Seven days, or 604,800,000 ms. A run at time T removes files last changed before T minus
     * this.
     */
    private static final long FILE_MAX_AGE_MS = TimeUnit.DAYS.toMillis(7);

    private final FileRepository fileRepository;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage storage;

    public DeleteExpiredDataJob(Params params, EventBus eventBus, FileRepository fileRepository, Provider<DomainStorage> storageProvider) {
        super(params, eventBus);
        this.fileRepository = fileRepository;
        this.storageProvider = storageProvider;
    }

    @Override
    public void onRun() throws Throwable {
        // Computed once, so both folders are pruned against the same instant.
        final long cutoff = System.currentTimeMillis() - FILE_MAX_AGE_MS;
        int deleted = fileRepository.deleteMediaOlderThan(cutoff);
        Timber.d("Deleted %d expired media files", deleted);

        // Fetched after the media pass and kept in a field, so shouldReRunOnThrowable can close
        // the session if a later step throws.
        storage = storageProvider.get();
        // A deleted download is no longer cached: its message downloads it again when opened.
        for (String messageKey : fileRepository.deleteDownloadsOlderThan(cutoff)) {
            Message message = storage.getMessageByKey(messageKey);
            if (message != null && message.getAsset() != null) {
                storage.updateMessageContent(message.getAsset().getId(), null);
            }
        }
        for (Message message : storage.getMessages()) {
            // A message with no asset counts as having no file and is removed as well.
            String path = message.getAsset() != null ? message.getAsset().getCachedPath() : null;
            if (path == null || !new File(path).exists()) {
                storage.deletePageItem(message.getMessageKey());
            }
        }
        storage.expireMessages();
        storage.clearSession();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The base handling runs, but its answer is ignored. Returning false drops the job after a
        // single failed run.
        super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        Timber.e(throwable, "Could not delete the expired data");
        if (storage != null) {
            storage.clearSession();
        }
        return new RetryConstraint(false);
    }
}
