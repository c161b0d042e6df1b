/*
 * Streams a file as an OkHttp request body and reports upload progress on an EventBus while
 * writing. The static create method builds an anonymous subclass that supplies the media type and
 * the content length. writeTo copies the file to the sink in 2048-byte chunks. It posts an
 * UploadProfileProgressEvent with the running byte count and the file length after the first chunk
 * and after every tenth chunk from there.
 */
package com.evsato.lio.net.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.greenrobot.eventbus.EventBus;

public abstract class ProgressProfileRequest extends RequestBody {

    private File file;
    private EventBus eventBus;
    private String tag;

    public ProgressProfileRequest(final File file, final EventBus eventBus, final String tag) {
        this.file = file;
        this.eventBus = eventBus;
        this.tag = tag;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long fileLength = file.length();
        final byte[] buffer = new byte[2048];
        final FileInputStream in = new FileInputStream(file);
        long uploaded = 0;
        int eventCounter = 0;

        try {
            // With full 2048-byte reads, a 50,000-byte file takes 25 reads, and events fire after
            // reads 1, 11 and 21 with 2048, 22528 and 43008 bytes. No event need report the full
            // length.
            for (int read; (read = in.read(buffer)) != -1; ) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // Post a progress event every tenth chunk
                if (eventCounter % 10 == 0) {
                    eventBus.post(new UploadProfileProgressEvent(tag, uploaded, fileLength));
                }
                eventCounter++;
            }
        } finally {
            // Closing in finally releases the stream even when sink.write or a subscriber throws.
            in.close();
        }
    }

    public static ProgressProfileRequest create(final MediaType mediaType, final File file,
                                                final EventBus eventBus, final String tag) {
        // Rejects a null file when the body is created rather than later, when OkHttp calls
        // writeTo or contentLength.
        if (file == null) {
            throw new NullPointerException("content == null");
        }
        return new ProgressProfileRequest(file, eventBus, tag) {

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
     * Holds the tag, the bytes written so far and the file length for one progress post.
     */
    public static class UploadProfileProgressEvent {
        private String tag;
        private long transferred;
        private long total;

        public UploadProfileProgressEvent(String tag, long transferred, long total) {
            this.tag = tag;
            this.transferred = transferred;
            this.total = total;
        }

        public long getTotal() {
            return total;
        }
    }
}
