/*
 * Stand-in for CommonsWare's cwac-cam2 camera library (com.commonsware.cwac.cam2), which Maven
 * Central does not serve in the form the app calls. The camera activity and the builder of its
 * request; see AbstractAppCameraActivity for what the "capture" does.
 */
package com.commonsware.cwac.cam2;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * The camera screen the app starts for a picture or a video.
 */
public class AppCameraActivity extends AbstractAppCameraActivity {

    /**
     * Builds the intent that starts {@link AppCameraActivity}; each setter records one option of
     * the request.
     */
    public static class IntentBuilder {
        private final Intent result;

        public IntentBuilder(Context context) {
            result = new Intent(context, AppCameraActivity.class);
        }

        public Intent build() {
            return new Intent(result);
        }

        public IntentBuilder imageTo(File file) {
            result.putExtra(EXTRA_IMAGE_OUTPUT, file);
            return this;
        }

        public IntentBuilder videoTo(File file) {
            result.putExtra(EXTRA_VIDEO_OUTPUT, file);
            return this;
        }

        public IntentBuilder cameraType(CameraType type) {
            result.putExtra(EXTRA_CAMERA_TYPE, type);
            return this;
        }

        public IntentBuilder forceOnlyFeature(CameraType type) {
            result.putExtra(EXTRA_FORCE_ONLY_FEATURE, type);
            return this;
        }

        public IntentBuilder quality(Quality quality) {
            result.putExtra(EXTRA_QUALITY, quality);
            return this;
        }

        public IntentBuilder skipConfirm() {
            result.putExtra(EXTRA_SKIP_CONFIRM, true);
            return this;
        }

        public IntentBuilder updateMediaStore() {
            result.putExtra(EXTRA_UPDATE_MEDIA_STORE, true);
            return this;
        }

        public IntentBuilder facing(Facing facing) {
            result.putExtra(EXTRA_FACING, facing);
            return this;
        }

        public IntentBuilder forceEngine(CameraEngine.ID engine) {
            result.putExtra(EXTRA_FORCE_ENGINE, engine);
            return this;
        }

        public IntentBuilder orientationLockMode(OrientationLockMode mode) {
            result.putExtra(EXTRA_ORIENTATION_LOCK_MODE, mode);
            return this;
        }

        public IntentBuilder flashModes(FlashMode[] modes) {
            result.putExtra(EXTRA_FLASH_MODES, modes);
            return this;
        }

        /**
         * @param limit the longest video, in milliseconds
         */
        public IntentBuilder durationLimit(int limit) {
            result.putExtra(EXTRA_DURATION_LIMIT, limit);
            return this;
        }

        /**
         * @param duration the shortest video, in milliseconds
         */
        public IntentBuilder minimumDuration(int duration) {
            result.putExtra(EXTRA_MINIMUM_DURATION, duration);
            return this;
        }

        public IntentBuilder chronoType(ChronoType type) {
            result.putExtra(EXTRA_CHRONO_TYPE, type);
            return this;
        }

        public IntentBuilder zoomStyle(ZoomStyle style) {
            result.putExtra(EXTRA_ZOOM_STYLE, style);
            return this;
        }
    }
}
