/*
 * Streams the HTTP body of the given url into the file FileRepository assigns to the message key,
 * 8 KB at a time. Progress is posted only when the server sent a length. After the copy it records
 * the file's path on the message's asset, closes the storage session and posts a successful
 * FinishedEvent. A non-success status or an I/O error goes to onError instead, which posts a
 * failed FinishedEvent and does not retry.
 */
package com.evsato.lio.repository.messaging;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.BaseDownloadedEvent;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;
import com.evsato.lio.repository.files.FileRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Downloads a message's asset into the app's downloads folder and records where it is kept. The
 * message key is the job's group, so one message's downloads never run side by side. Progress is
 * posted as DownloadProgressEvents.
 */
public class DownloadAssetJob extends RequiresAuthenticationJob {

    private static final int BUFFER_SIZE = 8192;
    /** Progress is posted at most once per this many bytes, and at the end. */
    private static final long PROGRESS_STEP = 64 * 1024;

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private final FileRepository fileRepository;
    private final String url;
    private DomainStorage storage;

    public DownloadAssetJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, FileRepository fileRepository, String url) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.fileRepository = fileRepository;
        this.url = url;
    }

    /**
     * The run group id from Params carries the message key. It names the target file, keys the
     * storage lookup and tags every event this job posts.
     */
    private String getMessageId() {
        return getRunGroupId();
    }

    @Override
    public void onRun() throws Throwable {
        final String messageId = getMessageId();
        Response<ResponseBody> response = restClient.downloadFile(url);
        if (!response.isSuccessful()) {
            throw new UnsuccessfulResponseException(response);
        }
        // The name depends only on the key, so a repeated download of the same message overwrites
        // the same file.
        final File target = fileRepository.getAssetFile(messageId);
        final ResponseBody body = response.getBody();
        final long total = body.contentLength();
        long downloaded = 0;
        long reported = 0;
        // The nested finally blocks close the file even if a write fails, and close the response
        // stream even if the file cannot be opened.
        final InputStream in = body.byteStream();
        try {
            final OutputStream out = new FileOutputStream(target);
            try {
                final byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    // A missing length makes contentLength() non-positive, and then no progress is
                    // posted at all. Example with 200 KB and full 8 KB reads: events at 64, 128
                    // and 192 KB, then one more after the loop at 200 KB.
                    if (total > 0 && downloaded - reported >= PROGRESS_STEP) {
                        reported = downloaded;
                        eventBus.post(new DownloadProgressEvent(messageId, downloaded, total));
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        // Posts the final count even when the last stretch was under the 64 KB step.
        if (total > 0) {
            eventBus.post(new DownloadProgressEvent(messageId, downloaded, total));
        }

        // Storage is opened only after the copy, so a failed transfer leaves no session to close.
        // If the message or its asset is no longer stored, the file stays on disk but is not
        // recorded.
        storage = storageProvider.get();
        final Message message = storage.getMessageByKey(messageId);
        if (message != null && message.getAsset() != null) {
            storage.updateMessageContent(message.getAsset().getId(), target.getPath());
        }
        storage.clearSession();
        eventBus.post(new FinishedEvent(true, messageId));
    }

    /**
     * Every failed run still gives a FinishedEvent for the same message key. Returning false means
     * the job is not retried.
     */
    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, "Could not download %s", url);
        if (storage != null) {
            storage.clearSession();
        }
        eventBus.post(new FinishedEvent(false, getMessageId()));
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        private final String messageId;

        public FinishedEvent(boolean successful, String messageId) {
            super(successful);
            this.messageId = messageId;
        }

        public String getMessageId() {
            return messageId;
        }
    }

    /**
     * The downloaded count goes to the base event. Total is the body's content length, and only
     * positive totals are ever posted.
     */
    public static class DownloadProgressEvent extends BaseDownloadedEvent {
        private final String messageId;
        private final long total;

        public DownloadProgressEvent(String messageId, long downloaded, long total) {
            super(downloaded);
            this.messageId = messageId;
            this.total = total;
        }

        public String getMessageId() {
            return messageId;
        }

        public long getTotal() {
            return total;
        }
    }
}
