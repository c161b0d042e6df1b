package com.evsato.lio.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves media between the app's files and the device's shared storage.
 */
public final class UploadMediaUtils {

    private UploadMediaUtils() {
    }

    /**
     * Copies the file into the shared Pictures (or Movies, for a video) folder and has the media
     * scanner index it. Returns false when the shared folder cannot be created.
     */
    public static boolean saveToGallery(File file, boolean video, Context context)
            throws IOException {
        final File directory = new File(Environment.getExternalStoragePublicDirectory(
                video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), "Lio");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return false;
        }
        final File target = new File(directory, file.getName());
        copy(new FileInputStream(file), target);
        MediaScannerConnection.scanFile(context, new String[] { target.getPath() }, null, null);
        return true;
    }

    /**
     * Copies the content the intent points at (a picked or captured image or video) into a file
     * named name in the app's cache folder.
     */
    public static File fileFromIntent(Intent intent, Context context, String name)
            throws IOException {
        if (intent == null || intent.getData() == null) {
            throw new IllegalStateException("The intent carries no content");
        }
        final Uri uri = intent.getData();
        String extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        final File target = new File(context.getCacheDir(),
                extension == null || extension.isEmpty() ? name : name + "." + extension);
        final InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        copy(in, target);
        return target;
    }

    private static void copy(InputStream in, File target) throws IOException {
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
