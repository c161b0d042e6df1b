/*
 * Re-encodes a 16:9 video in place when its shorter side is at least 720 pixels. process stores
 * the source path and shouldTranscode reads the dimensions. transcode then starts MediaTranscoder
 * asynchronously with the listener, and process polls once a second until a callback clears the
 * transcoding flag. On completion the listener renames the output over the source path; on cancel
 * or failure it sets failed so the polling loop can throw. Per-file state lives in instance fields
 * shared with the callbacks, so one instance should handle one file at a time.
 */
package com.evsato.lio.media;

import android.media.MediaMetadataRetriever;

import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.repository.messaging.FileProcessingException;
import com.evsato.lio.util.Supe720pFormatStrategy;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import net.ypresto.androidtranscoder.MediaTranscoder;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Handles video processing for files and saving the resulting video file.
 */
public class VideoProcessor extends ProcessorManager {
    private boolean transcoding = false;
    private File outputFile;
    private String sourcePath;
    private boolean failed = false;
    private Exception transcodeError;

    public VideoProcessor(EventBus eventBus, FileRepository fileRepository, ProcessorManagerError error) {
        super(eventBus, fileRepository, error);
    }

    /**
     * A cancel sets failed without recording an exception; progress updates are ignored.
     */
    private MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
        @Override
        public void onTranscodeProgress(double progress) {
        }

        @Override
        public void onTranscodeCompleted() {
            replaceSourceWithOutput();

            transcoding = false;
        }

        @Override
        public void onTranscodeCanceled() {
            failed = true;
            transcoding = false;
        }

        @Override
        public void onTranscodeFailed(Exception exception) {
            transcodeError = exception;
            failed = true;
            transcoding = false;
        }
    };

    private MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

    public void process(String srcPath) throws FileProcessingException {
        sourcePath = srcPath;

        // Videos whose shorter side is under 720 return here untouched.
        if (shouldTranscode()) {
            transcode();

            // Transcoding runs asynchronously, so block until it is complete.
            while (transcoding) {
                try {
                    Thread.sleep(1_000);
                } catch (InterruptedException e) {
                    // An interrupt posts the error but does not end the wait; the loop keeps
                    // polling.
                    postError();
                    e.printStackTrace();
                }

                if(failed){
                    postError();
                    throw new FileProcessingException(transcodeError);
                }
            }
        }
    }

    private void transcode() throws FileProcessingException {
        // Set before the transcoder starts, so the wait loop in process cannot miss a completion
        // that arrives quickly.
        transcoding = true;

        File input = new File(sourcePath);
        outputFile = fileRepository.createVideoFile();

        try {
            FileInputStream inputStream = new FileInputStream(input.getAbsolutePath());
            FileDescriptor fd = inputStream.getFD();

            MediaTranscoder.getInstance().transcodeVideo(
                            fd,
                            outputFile.getAbsolutePath(),
                            new Supe720pFormatStrategy(2000000),
                            listener);

        } catch (IOException e) {
            failed = true;

            Timber.d("VideoProcessorImpl: %s", e.getMessage());

            postError();
            throw new FileProcessingException(e);
        }
    }

    private boolean replaceSourceWithOutput() {
        File source = new File(sourcePath);
        boolean renamedSuccessfully = outputFile.renameTo(source);

        return renamedSuccessfully && outputFile.delete();
    }

    private boolean shouldTranscode() throws FileProcessingException {
        metadataRetriever.setDataSource(sourcePath);
        // Integer.valueOf throws NumberFormatException if the retriever returns null for a
        // dimension.
        int width = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

        int min, max;

        if (width >= height) {
            min = height;
            max = width;
        } else {
            min = width;
            max = height;
        }

        // Exact integer cross-multiplication: 1920x1080 gives 17280 on both sides and passes.
        // 1366x768 gives 12294 against 12288 and is rejected, as is a 1440x1080 clip with 12960
        // against 17280.
        boolean sixteenByNine = max * 9 == min * 16;

        if (!sixteenByNine) {
            postError();
            throw new FileProcessingException("This video is not 16:9, and is not able to transcode. (" + width + "x" + height + ")");
        }

        // For example, 1280x720 passes with min 720 and portrait 1080x1920 has min 1080, while
        // 640x360 is 16:9 but returns false.
        return min >= 720;
    }
}
