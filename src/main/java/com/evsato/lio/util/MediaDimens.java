package com.evsato.lio.util;

import android.media.MediaMetadataRetriever;

/**
 * The display size of a video file, with its rotation applied.
 */
public class MediaDimens {

    private final String path;
    private int width;
    private int height;

    public MediaDimens(String path) {
        this.path = path;
    }

    /**
     * Reads the size from the file's metadata; the size stays 0x0 when the file has none.
     */
    public MediaDimens extract() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int videoWidth = parse(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoHeight = parse(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            boolean sideways = rotation == 90 || rotation == 270;
            width = sideways ? videoHeight : videoWidth;
            height = sideways ? videoWidth : videoHeight;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Releasing a retriever that never opened the file has nothing to free.
            }
        }
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private static int parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
