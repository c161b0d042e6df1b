package com.evsato.lio.repository.files;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app-private media folders: camera captures and processed media (media/), and downloaded
 * message assets (downloads/, one file per message key).
 */
public class FileRepository {

    private static final String MEDIA_DIR = "media";
    private static final String DOWNLOADS_DIR = "downloads";

    private final Context context;
    private final AtomicLong sequence = new AtomicLong();

    public FileRepository(Context context) {
        this.context = context;
    }

    /**
     * A new file for a camera photo.
     */
    public File getImageFile() {
        return newFile("IMG_", ".jpg");
    }

    /**
     * A new file for a camera video.
     */
    public File getVideoFile() {
        return newFile("VID_", ".mp4");
    }

    /**
     * A new file for a processed image.
     */
    public File createImageFile() {
        return newFile("PROCESSED_IMG_", ".jpg");
    }

    /**
     * A new file for a transcoded video.
     */
    public File createVideoFile() {
        return newFile("PROCESSED_VID_", ".mp4");
    }

    /**
     * Where the asset of the message with this key is kept once downloaded.
     */
    public File getAssetFile(String messageKey) {
        return new File(directory(DOWNLOADS_DIR), messageKey.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    /**
     * Deletes the camera and processed media files last changed before the given time; returns
     * how many.
     */
    public int deleteMediaOlderThan(long timeMillis) {
        return deleteOlderThan(directory(MEDIA_DIR), timeMillis).size();
    }

    /**
     * Deletes the downloaded assets last changed before the given time; returns the message keys
     * whose assets were deleted.
     */
    public List<String> deleteDownloadsOlderThan(long timeMillis) {
        return deleteOlderThan(directory(DOWNLOADS_DIR), timeMillis);
    }

    /**
     * Deletes every media and downloaded file.
     */
    public void clearFiles() {
        deleteOlderThan(directory(MEDIA_DIR), Long.MAX_VALUE);
        deleteOlderThan(directory(DOWNLOADS_DIR), Long.MAX_VALUE);
    }

    private File newFile(String prefix, String suffix) {
        return new File(directory(MEDIA_DIR),
                prefix + System.currentTimeMillis() + "_" + sequence.incrementAndGet() + suffix);
    }

    private File directory(String name) {
        File directory = new File(context.getFilesDir(), name);
        directory.mkdirs();
        return directory;
    }

    private static List<String> deleteOlderThan(File directory, long timeMillis) {
        List<String> deleted = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.lastModified() < timeMillis && file.delete()) {
                    deleted.add(file.getName());
                }
            }
        }
        return deleted;
    }
}
