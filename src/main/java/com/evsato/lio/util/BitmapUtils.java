/*
 * Bitmap helpers that decode a file, mirror an image, save a bitmap to a file, and drop a file's
 * cached image from Fresco's pipeline. The flip helpers share one private transform step.
 */
package com.evsato.lio.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.IOException;

public class BitmapUtils {

    public Bitmap decodeFile(File file) {
        // Decodes through the New Relic instrumented wrapper of BitmapFactory.decodeFile.
        return BitmapFactoryInstrumentation.decodeFile(file.getPath());
    }

    protected Bitmap flipVertical(Bitmap source) {
        Matrix matrix = new Matrix();
        // A y scale of -1 mirrors the image top to bottom.
        matrix.preScale(1, -1);

        return transform(source, matrix);
    }

    protected Bitmap flipHorizontal(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);

        return transform(source, matrix);
    }

    private Bitmap transform(Bitmap source, Matrix matrix) {
        // Returns a new filtered bitmap; the source bitmap is not recycled here.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public File saveBitmap(Bitmap bitmap, File file) throws IOException {
        return ImageUtils.saveBitmapToFile(bitmap, file);
    }

    public void prefetchImage(File file) {
        // Evicts the file's URI from Fresco's caches, so the next request for it reads the file
        // again.
        Fresco.getImagePipeline().evictFromCache(Uri.fromFile(file));
    }
}
