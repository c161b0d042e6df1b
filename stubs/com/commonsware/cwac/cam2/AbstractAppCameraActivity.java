/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2), which Maven
 * Central does not serve in the form the app calls. The camera is a device: this activity takes
 * no picture but writes a small placeholder picture to the output the intent names (or, for a
 * video request, a short file) and returns it as the camera would.
 */
package com.commonsware.cwac.cam2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads the request that {@link AppCameraActivity.IntentBuilder} built, "captures" into the named
 * output and finishes with RESULT_OK and the output's Uri (extra "isVideo" tells which it is), or
 * with RESULT_CANCELED when no output was named or it could not be written.
 */
public abstract class AbstractAppCameraActivity extends Activity {
    static final String TAG = "cwac-cam2";

    static final String EXTRA_IMAGE_OUTPUT = "cwac_cam2_image_output";
    static final String EXTRA_VIDEO_OUTPUT = "cwac_cam2_video_output";
    static final String EXTRA_CAMERA_TYPE = "cwac_cam2_camera_type";
    static final String EXTRA_FORCE_ONLY_FEATURE = "cwac_cam2_force_only_feature";
    static final String EXTRA_QUALITY = "cwac_cam2_quality";
    static final String EXTRA_SKIP_CONFIRM = "cwac_cam2_skip_confirm";
    static final String EXTRA_UPDATE_MEDIA_STORE = "cwac_cam2_update_media_store";
    static final String EXTRA_FACING = "cwac_cam2_facing";
    static final String EXTRA_FORCE_ENGINE = "cwac_cam2_force_engine";
    static final String EXTRA_ORIENTATION_LOCK_MODE = "cwac_cam2_olock_mode";
    static final String EXTRA_FLASH_MODES = "cwac_cam2_flash_modes";
    static final String EXTRA_DURATION_LIMIT = "cwac_cam2_duration_limit";
    static final String EXTRA_MINIMUM_DURATION = "cwac_cam2_minimum_duration";
    static final String EXTRA_CHRONO_TYPE = "cwac_cam2_chrono_type";
    static final String EXTRA_ZOOM_STYLE = "cwac_cam2_zoom_style";

    /** The extra of the result that tells a video from a picture. */
    public static final String EXTRA_IS_VIDEO = "isVideo";

    private static final int PICTURE_WIDTH = 480;
    private static final int PICTURE_HEIGHT = 640;
    /** An MP4 file-type box followed by an empty media-data box: a short file, not a playable clip. */
    private static final byte[] SHORT_VIDEO = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
            0, 0, 0, 8, 'm', 'd', 'a', 't'
    };

    private static volatile boolean recordVideo;

    /**
     * What the user does where the request allows both pictures and video: record a video when
     * set, else take a picture. A host (a test, the launcher) sets it in the user's place.
     */
    public static void setRecordVideo(boolean record) {
        recordVideo = record;
    }

    public enum Quality {
        LOW,
        HIGH
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        boolean video = isVideoRequest(request);
        File output = (File) request.getSerializableExtra(video ? EXTRA_VIDEO_OUTPUT : EXTRA_IMAGE_OUTPUT);
        if (output == null) {
            Log.w(TAG, "No output named for the " + (video ? "video" : "picture"));
            setResult(RESULT_CANCELED);
        } else {
            try {
                if (video) {
                    writeShortVideo(output);
                } else {
                    writePlaceholderPicture(output);
                }
                Intent result = new Intent();
                result.setData(Uri.fromFile(output));
                result.putExtra(EXTRA_IS_VIDEO, video);
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                Log.e(TAG, "Could not write " + output, e);
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    private static boolean isVideoRequest(Intent request) {
        CameraType only = (CameraType) request.getSerializableExtra(EXTRA_FORCE_ONLY_FEATURE);
        if (only == CameraType.VIDEO || only == CameraType.CAMERA) {
            return only == CameraType.VIDEO;
        }
        CameraType type = (CameraType) request.getSerializableExtra(EXTRA_CAMERA_TYPE);
        return type == CameraType.VIDEO || recordVideo;
    }

    private static void writePlaceholderPicture(File output) throws IOException {
        ensureParent(output);
        Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(output)) {
            if (!picture.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            picture.recycle();
        }
    }

    private static void writeShortVideo(File output) throws IOException {
        ensureParent(output);
        try (OutputStream out = new FileOutputStream(output)) {
            out.write(SHORT_VIDEO);
        }
    }

    private static void ensureParent(File output) throws IOException {
        File parent = output.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
    }
}
