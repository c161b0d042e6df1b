package com.evsato.lio.ui.widget.bitmapconfigs;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Image requests for pictures on disk, decoded no larger than the area they are shown in.
 */
public class ImageTransformationUtils {

    /**
     * width and height are the target size in pixels; a size of 0 loads the picture at its own.
     */
    public static ImageRequest buildImageRequest(File file, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return builder.build();
    }
}
