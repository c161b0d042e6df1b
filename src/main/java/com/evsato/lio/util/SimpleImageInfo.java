/*
 * Fills in width, height and MIME type by decoding with inJustDecodeBounds, so no pixel memory is
 * allocated. read returns this for chaining, and the getters return 0 or null until a read
 * succeeds.
 */
package com.evsato.lio.util;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Reads an image file's size and MIME type from its header, without decoding the pixels.
 */
public class SimpleImageInfo {

    private int width;
    private int height;
    private String mimeType;

    public SimpleImageInfo read(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // In bounds-only mode decodeFile returns no bitmap, so the results come from options.
        // outWidth is -1 when the header can't be decoded, which the check below turns into an
        // IOException.
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a readable image: " + file);
        }
        width = options.outWidth;
        height = options.outHeight;
        mimeType = options.outMimeType;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }
}
