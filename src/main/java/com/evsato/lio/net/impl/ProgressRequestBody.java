/*
 * Streams a file as an OkHttp request body and posts UploadProgressEvent objects on an EventBus as
 * the bytes are written. The create method supplies the media type and a content length through an
 * anonymous subclass. writeTo copies the file in 2048-byte chunks and posts an event after the
 * first chunk and after each tenth chunk from there, each carrying the tag, the running byte
 * count, the file length and the file's absolute path. Events are posted on whichever thread
 * OkHttp uses to write the body.
 */
package com.evsato.lio.net.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.greenrobot.eventbus.EventBus;

public abstract class ProgressRequestBody extends RequestBody {

    private File file;
    private EventBus eventBus;
    private String tag;

    public ProgressRequestBody(final File file, final EventBus eventBus, final String tag) {
        this.file = file;
        this.eventBus = eventBus;
        this.tag = tag;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once before copying, so every event reports the same total.
        // contentLength reads file.length() separately, so the file must stay unchanged between
        // the two reads and the write, or the declared length and the bytes sent disagree.
        final long fileLength = file.length();
        final byte[] buffer = new byte[2048];
        final FileInputStream in = new FileInputStream(file);
        long uploaded = 0;
        int eventCounter = 0;

        try {
            for (int read; (read = in.read(buffer)) != -1; ) {
                uploaded += read;
                sink.write(buffer, 0, read);

                // Post a progress event every tenth chunk
                if (eventCounter % 10 == 0) {
                    // Adding the absolute path lets a subscriber match an event to a file as well
                    // as to the tag.
                    eventBus.post(new UploadProgressEvent(tag, uploaded, fileLength, file.getAbsolutePath()));
                }

                eventCounter++;
            }
        } finally {
            // Closing in finally frees the file handle even if writing to the sink fails partway.
            in.close();
        }
    }

    public static ProgressRequestBody create(final MediaType mediaType, final File file,
                                             final EventBus eventBus, final String tag) {
        if (file == null) {
            // A null file fails fast at creation, before OkHttp ever calls writeTo or
            // contentLength.
            throw new NullPointerException("content == null");
        }
        return new ProgressRequestBody(file, eventBus, tag) {

            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }
        };
    }

    /**
     * An immutable progress snapshot. The transferred count only grows across the events of one
     * upload.
     */
    public static class UploadProgressEvent {
        private String tag;
        private long transferred;
        private long total;
        private String path;

        UploadProgressEvent(String tag, long transferred, long total, String path) {
            this.tag = tag;
            this.transferred = transferred;
            this.total = total;
            this.path = path;
        }

        public String getTag() {
            return tag;
        }

        public long getTransferred() {
            return transferred;
        }

        public long getTotal() {
            return total;
        }

        public String getPath() { return path; }
    }
}
