/*
 * doInBackground uses only the first string. It gives remote sources to the retriever with an
 * empty header map and local ones as a plain path. A missing frame, an IOException or any runtime
 * failure becomes a null result, and onPostExecute picks the callback by that null. The retriever
 * is released on every path.
 */
package com.evsato.lio.ui.accountprofile.welcomevideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import com.evsato.lio.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Takes the first frame of a video (a URL or a local path), saves it as a JPEG in the thumbnail
 * folder and reports its Uri, or the failure, on the main thread.
 */
public class ThumbnailFromVideoAsyncTask extends AsyncTask<String, Void, Uri> {

    private final File directory;
    private final UriThumbnailCallback callback;
    private final ErrorThumbnailCallback errorCallback;

    public ThumbnailFromVideoAsyncTask(File directory, UriThumbnailCallback callback,
            ErrorThumbnailCallback errorCallback) {
        this.directory = directory;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected Uri doInBackground(String... urls) {
        final String url = urls[0];
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any string starting with "http", which includes "https", is treated as remote.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            final Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            directory.mkdirs();
            // The name depends only on the string, so the same video always maps to the same file
            // name; Math.abs drops the sign, e.g. a hash of -42 gives thumb_42.jpg.
            final File thumbnail = new File(directory, "thumb_" + Math.abs(url.hashCode()) + ".jpg");
            return Uri.fromFile(ImageUtils.saveBitmapToFile(frame, thumbnail));
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // release runs on success and failure alike, and its own exceptions are swallowed so
            // they can't replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing was opened.
            }
        }
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri != null) {
            callback.onThumbnailReady(uri);
        } else {
            errorCallback.onThumbnailError();
        }
    }

    public interface UriThumbnailCallback {
        void onThumbnailReady(Uri uri);
    }

    public interface ErrorThumbnailCallback {
        void onThumbnailError();
    }
}
