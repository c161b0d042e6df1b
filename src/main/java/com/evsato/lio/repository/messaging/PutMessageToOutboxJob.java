/*
 * Measures the asset and creates the outbox message through DomainStorage, then posts
 * FinishedEvent with the message's pending id. For video the width, height, duration and MIME type
 * come from the media metadata; otherwise they come from SimpleImageInfo. The two public
 * constructors differ only in whether coordinates are given. Both delegate to the private one,
 * which records hasLocation, and that flag picks createMessageAtLocation or createMessage. On any
 * throwable, shouldReRunOnThrowable clears the session if it was opened, posts a failed event with
 * a null id and stops retries.
 */
package com.evsato.lio.repository.messaging;

import android.media.MediaMetadataRetriever;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.BaseJob;
import com.evsato.lio.util.SimpleImageInfo;

import java.io.File;
import java.util.Collection;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * First step of sending: measures the photo or video and stores the message as PENDING in the
 * outbox. The FinishedEvent carries the new message's key, which the later steps use.
 */
public class PutMessageToOutboxJob extends BaseJob {

    /**
     * Used when the retriever reports no MIME type for a video.
     */
    private static final String DEFAULT_VIDEO_MIME_TYPE = "video/mp4";
    /**
     * Used when SimpleImageInfo reports no MIME type for a non-video asset.
     */
    private static final String DEFAULT_IMAGE_MIME_TYPE = "image/jpeg";

    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final AssetType assetType;
    private final SimpleImageInfo imageInfo;
    /**
     * Released in a finally block after reading, so it serves a single run of this job.
     */
    private final MediaMetadataRetriever metadataRetriever;
    private final String parentId;
    private final File assetFile;
    private final CharSequence caption;
    private final float captionPosition;
    private final int viewCost;
    private final int replyCost;
    private final Collection<Long> recipientIds;
    /**
     * False with both coordinates 0f when the constructor without coordinates is used; true when
     * the coordinates are passed.
     */
    private final boolean hasLocation;
    private final float latitude;
    private final float longitude;
    private DomainStorage storage;

    public PutMessageToOutboxJob(Params params, EventBus eventBus, Provider<DomainStorage> storageProvider, AssetType assetType, SimpleImageInfo imageInfo, MediaMetadataRetriever metadataRetriever, String parentId, File assetFile, CharSequence caption, float captionPosition, int viewCost, int replyCost, Collection<Long> recipientIds) {
        // No location: hasLocation false, coordinates 0f.
        this(params, eventBus, storageProvider, assetType, imageInfo, metadataRetriever, parentId, assetFile, caption, captionPosition, viewCost, replyCost, recipientIds, false, 0f, 0f);
    }

    public PutMessageToOutboxJob(Params params, EventBus eventBus, Provider<DomainStorage> storageProvider, AssetType assetType, SimpleImageInfo imageInfo, MediaMetadataRetriever metadataRetriever, String parentId, File assetFile, CharSequence caption, float captionPosition, int viewCost, int replyCost, Collection<Long> recipientIds, float latitude, float longitude) {
        // Passing coordinates always sets hasLocation true, even when both are 0.
        this(params, eventBus, storageProvider, assetType, imageInfo, metadataRetriever, parentId, assetFile, caption, captionPosition, viewCost, replyCost, recipientIds, true, latitude, longitude);
    }

    private PutMessageToOutboxJob(Params params, EventBus eventBus, Provider<DomainStorage> storageProvider, AssetType assetType, SimpleImageInfo imageInfo, MediaMetadataRetriever metadataRetriever, String parentId, File assetFile, CharSequence caption, float captionPosition, int viewCost, int replyCost, Collection<Long> recipientIds, boolean hasLocation, float latitude, float longitude) {
        super(params, eventBus);
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.assetType = assetType;
        this.imageInfo = imageInfo;
        this.metadataRetriever = metadataRetriever;
        this.parentId = parentId;
        this.assetFile = assetFile;
        this.caption = caption;
        this.captionPosition = captionPosition;
        this.viewCost = viewCost;
        this.replyCost = replyCost;
        this.recipientIds = recipientIds;
        this.hasLocation = hasLocation;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The stored message holds, in createMessage's order: the snap id of the message answered
     * (null for a new message), the file, the caption, the caption's vertical position (its scale),
     * the view cost, the reply cost, the asset type, the MIME type, width, height, duration (ms, 0
     * for photos), file size and the recipients (empty for a broadcast); createMessageAtLocation
     * adds latitude and longitude.
     */
    @Override
    public void onRun() throws Throwable {
        int width;
        int height;
        // Stays 0 for images; only the video branch reads a duration.
        int duration = 0;
        String mimeType;
        if (assetType == AssetType.VIDEO) {
            // try/finally releases the retriever even if setDataSource or a read throws; the
            // throwable still propagates to shouldReRunOnThrowable.
            try {
                metadataRetriever.setDataSource(assetFile.getPath());
                // Missing or non-numeric metadata becomes 0 through parseInt; for example, a null
                // width gives 0 rather than an exception.
                width = parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                duration = parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                mimeType = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                if (mimeType == null) {
                    mimeType = DEFAULT_VIDEO_MIME_TYPE;
                }
            } finally {
                metadataRetriever.release();
            }
        } else {
            // Called before the getters below, which report values for the file just read.
            imageInfo.read(assetFile);
            width = imageInfo.getWidth();
            height = imageInfo.getHeight();
            mimeType = imageInfo.getMimeType() != null ? imageInfo.getMimeType() : DEFAULT_IMAGE_MIME_TYPE;
        }

        // Storage is obtained only after measuring, so a metadata failure leaves storage null and
        // the error handler skips clearing the session.
        storage = storageProvider.get();
        final Message message;
        if (hasLocation) {
            // assetFile.length() is stored as the file size; File.length gives 0 for a file that
            // does not exist.
            message = storage.createMessageAtLocation(parentId, assetFile, caption, captionPosition, viewCost, replyCost, assetType, mimeType, width, height, duration, assetFile.length(), recipientIds, latitude, longitude);
        } else {
            message = storage.createMessage(parentId, assetFile, caption, captionPosition, viewCost, replyCost, assetType, mimeType, width, height, duration, assetFile.length(), recipientIds);
        }
        // Read before clearSession, while the message's session is still open.
        final String pendingId = message.getPendingId();
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, pendingId));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        Timber.e(throwable, "Could not put the message in the outbox");
        if (storage != null) {
            storage.clearSession();
        }
        // The id is null because no created message is available on this path.
        eventBus.post(new FinishedEvent(false, null));
        return new RetryConstraint(false);
    }

    /**
     * Turns a metadata string into an int; null or unparsable text gives 0. Example: " 1920 "
     * trims to 1920, "abc" gives 0, and "3000000000", which exceeds the int range, also fails to
     * parse and gives 0.
     */
    private static int parseInt(String value) {
        try {
            return value != null ? Integer.parseInt(value.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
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
