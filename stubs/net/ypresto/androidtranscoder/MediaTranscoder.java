/*
 * Stand-in for android-transcoder's MediaTranscoder (net.ypresto.androidtranscoder), which Maven
 * Central does not serve. A codec is a device: this one copies the input to the output unchanged on
 * a worker thread and reports progress, completion, cancellation or failure to the listener.
 */
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one copy at a time. The listener is called on the looper of the thread that started the
 * transcode; a thread without a looper gets its calls on the worker thread.
 */
public class MediaTranscoder {
    private static final int BUFFER_SIZE = 64 * 1024;

    private static volatile MediaTranscoder instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MediaTranscoder-Worker");
        thread.setDaemon(true);
        return thread;
    });

    private MediaTranscoder() {
    }

    public static MediaTranscoder getInstance() {
        if (instance == null) {
            synchronized (MediaTranscoder.class) {
                if (instance == null) {
                    instance = new MediaTranscoder();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the input to outPath. The strategy is kept for the call's form; no track is
     * re-encoded here.
     *
     * @return a Future whose cancel(true) stops the copy and reports onTranscodeCanceled
     */
    public Future<Void> transcodeVideo(final FileDescriptor inFileDescriptor, final String outPath,
                                       final MediaFormatStrategy outFormatStrategy, final Listener listener) {
        Looper looper = Looper.myLooper();
        final Handler handler = looper != null ? new Handler(looper) : null;
        return executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    copy(inFileDescriptor, outPath, handler, listener);
                } catch (InterruptedException | InterruptedIOException e) {
                    deliver(handler, listener::onTranscodeCanceled);
                    throw e;
                } catch (IOException | RuntimeException e) {
                    deliver(handler, () -> listener.onTranscodeFailed(e));
                    throw e;
                }
                deliver(handler, () -> listener.onTranscodeProgress(1.0));
                deliver(handler, listener::onTranscodeCompleted);
                return null;
            }
        });
    }

    private void copy(FileDescriptor inFileDescriptor, String outPath, Handler handler, Listener listener)
            throws IOException, InterruptedException {
        FileInputStream in = new FileInputStream(inFileDescriptor);
        FileChannel channel = in.getChannel();
        long total = channel.size();
        long copied = 0;
        channel.position(0);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                out.write(buffer, 0, read);
                copied += read;
                if (total > 0) {
                    final double progress = Math.min(1.0, (double) copied / total);
                    deliver(handler, () -> listener.onTranscodeProgress(progress));
                }
            }
        }
    }

    private static void deliver(Handler handler, Runnable call) {
        if (handler != null) {
            handler.post(call);
        } else {
            call.run();
        }
    }

    public interface Listener {
        /**
         * @param progress between 0.0 and 1.0 while the input is read
         */
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }
}
