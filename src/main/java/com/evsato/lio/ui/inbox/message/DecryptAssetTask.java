package com.evsato.lio.ui.inbox.message;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import timber.log.Timber;

/**
 * Gets a downloaded message asset ready to be shown, off the main thread, and hands its path to
 * the listener. DownloadAssetJob stores the asset as the server sent it, so the file shown is the
 * downloaded one; a file that is gone or unreadable is reported to nobody and only logged.
 */
public class DecryptAssetTask extends AsyncTask<String, Void, String> {

    private final DecryptionListener listener;

    /**
     * The context is not needed to read the downloads folder.
     */
    public DecryptAssetTask(DecryptionListener listener, Context context) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        String path = paths.length > 0 ? paths[0] : null;
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            Timber.w("Asset %s can't be read", path);
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String decryptedFilePath) {
        if (decryptedFilePath != null) {
            listener.onDecrypted(decryptedFilePath);
        }
    }
}
