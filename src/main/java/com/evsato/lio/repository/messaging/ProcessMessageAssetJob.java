/*
 * Loads the outbox message by key, marks it PROCESSING, passes its cached file path to the video
 * or image processor according to the asset type, then marks it READY_TO_SEND and posts a
 * successful FinishedEvent with the key. Any throwable from onRun reaches shouldReRunOnThrowable,
 * including the missing-message case. That handler marks the message FAILED when storage was
 * opened, posts a failed event and asks for no retry. The storage field is shared by both methods,
 * so the error path clears the same session onRun opened.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.SentStatus;
import com.evsato.lio.media.ImageProcessor;
import com.evsato.lio.media.VideoProcessor;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.BaseJob;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Second step of sending: crops and scales the photo, or transcodes the video, in place. The
 * message goes PROCESSING, then READY_TO_SEND (or FAILED). A cancelled message is left alone.
 */
public class ProcessMessageAssetJob extends BaseJob {

    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final ImageProcessor imageProcessor;
    private final VideoProcessor videoProcessor;
    private final String messageKey;
    /**
     * Null until onRun gets it from the provider; the error handler checks for null, so a failure
     * before that point touches no storage.
     */
    private DomainStorage storage;

    public ProcessMessageAssetJob(Params params, EventBus eventBus, Provider<DomainStorage> storageProvider, ImageProcessor imageProcessor, VideoProcessor videoProcessor, String messageKey) {
        super(params, eventBus);
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.imageProcessor = imageProcessor;
        this.videoProcessor = videoProcessor;
        this.messageKey = messageKey;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        final Message message = storage.getMessageByKey(messageKey);
        // A missing message or asset counts as a failure: the throw sends control to
        // shouldReRunOnThrowable, which marks this key FAILED.
        if (message == null || message.getAsset() == null) {
            throw new FileProcessingException("No message or asset for " + messageKey);
        }
        // Checked before PROCESSING is written, so a cancelled message keeps CANCELLED; this path
        // posts no event.
        if (message.getSentStatus() == SentStatus.CANCELLED) {
            storage.clearSession();
            return;
        }
        final String path = message.getAsset().getCachedPath();
        final AssetType type = message.getAsset().getType();
        storage.updateSentStatus(messageKey, SentStatus.PROCESSING);

        // Every type other than VIDEO goes to the image processor.
        if (type == AssetType.VIDEO) {
            videoProcessor.process(path);
        } else {
            imageProcessor.processFile(path);
        }

        // Reached only if the processor returned without throwing.
        storage.updateSentStatus(messageKey, SentStatus.READY_TO_SEND);
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, messageKey));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        Timber.e(throwable, "Could not process the asset of %s", messageKey);
        if (storage != null) {
            // The status write is guarded so that a failure in it still lets the session be
            // cleared and the failed event be posted.
            try {
                storage.updateSentStatus(messageKey, SentStatus.FAILED);
            } catch (Exception e) {
                Timber.e(e, e.getMessage());
            }
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, messageKey));
        // false: the job is not run again, and FAILED stays as the final status.
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        private final String pendingId;

        public FinishedEvent(boolean successful, String pendingId) {
            super(successful);
            this.pendingId = pendingId;
        }

        public String getPendingId() {
            return pendingId;
        }
    }
}
