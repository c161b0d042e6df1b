/*
 * Normalises an image in place. It decodes the file with its EXIF data, applies the EXIF rotation,
 * then scales and crops to 720 by 1280. It saves the result to a fresh file from the
 * FileRepository and renames that file over the original path. Each failure branch posts the
 * shared error event through postError before throwing FileProcessingException.
 */
package com.evsato.lio.media;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.repository.messaging.FileProcessingException;
import com.evsato.lio.util.ImageUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Handles image processing for files, and saving the resulting image file.
 */
public class ImageProcessor extends ProcessorManager {
    public ImageProcessor(final EventBus eventBus, final FileRepository fileRepository, final ProcessorManagerError error) {
        super(eventBus, fileRepository, error);
    }

    public void processFile(final String path) throws FileProcessingException {
        final File file = new File(path);
        File newFile;

        try {
            final Bitmap bitmap = ImageUtils.readExif(file);
            final Bitmap rotated = ImageUtils.applyExifRotation(bitmap);

            // One rectangle serves as both the scale target and the crop region, so the size
            // handed to calculateScaleMatrix matches the region that cropAndScale cuts.
            final Rect croppingRect = new Rect(0, 0, 720, 1280);
            final ImageUtils.Scale finalScale = ImageUtils.calculateScaleMatrix(
                    rotated.getWidth(),
                    rotated.getHeight(),
                    croppingRect.width(),
                    croppingRect.height());
            final Bitmap cropped = ImageUtils.cropAndScale(rotated, finalScale, croppingRect);
            newFile = ImageUtils.saveToFile(cropped, fileRepository.createImageFile().getPath());

            // A null from saveToFile counts as a failed write; the thrown exception wraps an empty
            // Exception, so it carries no cause.
            if(newFile == null){
                postError();
                throw new FileProcessingException(new Exception());
            }

            if (!newFile.renameTo(file)) {
                postError();
                throw new FileProcessingException(new Exception());
            }
            Timber.d("ImageProcessorImpl Renamed File successfully");

        } catch (final IOException exception) {
            postError();
            Timber.d("processFile %s", exception.getMessage());
            throw new FileProcessingException(exception);
        }
    }
}
