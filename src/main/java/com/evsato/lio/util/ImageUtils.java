package com.evsato.lio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import com.evsato.lio.ui.accountprofile.welcomevideo.ThumbnailFromVideoAsyncTask;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Bitmap helpers for the media pipeline: decoding with the EXIF orientation, centre crop and
 * scale, saving as JPEG, video thumbnails.
 */
public final class ImageUtils {

    private static final int JPEG_QUALITY = 90;

    /**
     * EXIF orientation of the bitmaps decoded by readExif, until applyExifRotation uses it.
     */
    private static final Map<Bitmap, Integer> orientations =
            Collections.synchronizedMap(new WeakHashMap<Bitmap, Integer>());

    private ImageUtils() {
    }

    /**
     * Decodes the image file and remembers its EXIF orientation for applyExifRotation.
     */
    public static Bitmap readExif(File file) throws IOException {
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("Cannot decode " + file);
        }
        final ExifInterface exif = new ExifInterface(file.getPath());
        orientations.put(bitmap, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL));
        return bitmap;
    }

    /**
     * Returns the bitmap turned upright according to the orientation readExif found; bitmaps
     * without one are returned as they are.
     */
    public static Bitmap applyExifRotation(Bitmap bitmap) {
        final Integer orientation = orientations.remove(bitmap);
        final Matrix matrix = new Matrix();
        if (orientation == null) {
            return bitmap;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    /**
     * The scale and offsets that make a source of srcWidth x srcHeight cover the target size,
     * centred, cutting off what sticks out.
     */
    public static Scale calculateScaleMatrix(int srcWidth, int srcHeight, int dstWidth,
            int dstHeight) {
        final float scale = Math.max((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        final float dx = (dstWidth - srcWidth * scale) / 2f;
        final float dy = (dstHeight - srcHeight * scale) / 2f;
        return new Scale(scale, dx, dy);
    }

    /**
     * Draws the bitmap scaled and shifted by scale into a new bitmap of the crop rectangle's size.
     */
    public static Bitmap cropAndScale(Bitmap bitmap, Scale scale, Rect crop) {
        final Bitmap result = Bitmap.createBitmap(crop.width(), crop.height(),
                Bitmap.Config.ARGB_8888);
        final Matrix matrix = new Matrix();
        matrix.postScale(scale.getScale(), scale.getScale());
        matrix.postTranslate(scale.getDx() - crop.left, scale.getDy() - crop.top);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Writes the bitmap as JPEG to path; returns the file, or null when it could not be written.
     */
    public static File saveToFile(Bitmap bitmap, String path) {
        try {
            return saveBitmapToFile(bitmap, new File(path));
        } catch (IOException e) {
            return null;
        }
    }

    public static File saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot encode " + file);
            }
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Shows the image file in the view.
     */
    public static void loadImage(String path, Context context, SimpleDraweeView view) {
        view.setImageURI(Uri.fromFile(new File(path)), context);
    }

    /**
     * Takes a frame of the video at url in the background, saves it in directory and reports its
     * Uri (or the failure) on the main thread.
     */
    public static void createVideoThumbnail(String url, File directory,
            ThumbnailFromVideoAsyncTask.UriThumbnailCallback callback,
            ThumbnailFromVideoAsyncTask.ErrorThumbnailCallback errorCallback) {
        new ThumbnailFromVideoAsyncTask(directory, callback, errorCallback).execute(url);
    }

    /**
     * A uniform scale followed by a shift, as calculateScaleMatrix computes it.
     */
    public static class Scale {
        private final float scale;
        private final float dx;
        private final float dy;

        public Scale(float scale, float dx, float dy) {
            this.scale = scale;
            this.dx = dx;
            this.dy = dy;
        }

        public float getScale() {
            return scale;
        }

        public float getDx() {
            return dx;
        }

        public float getDy() {
            return dy;
        }
    }
}
