/*
 * Hosts the account profile fragment in the tab activity and routes outside results and permission
 * answers to it. Activity results with codes 2, 3 and 4 are acted on only when RESULT_OK: image
 * and video data go to the fragment, and code 4 opens a welcome-video preview over the profile.
 * The camera mode passed to requestCameraPermissions waits in a field until the answer for code
 * 1001 arrives, and is then used to launch the camera. Pressing back on a visible preview reopens
 * the camera in welcome-video mode when that preview was shown with imageDownloaded true.
 */
package com.evsato.lio.ui.accountprofile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.evsato.lio.R;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.accountprofile.welcomevideo.WelcomeVideoPreviewFragment;

public class AccountProfileActivity extends BaseTabActivity {

    private AccountProfileFragment profileFragment;
    private boolean showingWelcomeVideo;
    private AccountProfileFragment.CAMERA_MODE pendingCameraMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (profileFragment == null) {
            // The reference returned by addFragment is kept for the result, back and permission
            // handlers below.
            profileFragment = (AccountProfileFragment) addFragment(AccountProfileFragment.newInstance(), AccountProfileFragment.CANONICAL_NAME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The field can be null here, for example after onDestroy cleared it, so the fragment is
        // looked up by its tag.
        if (profileFragment == null) {
            profileFragment = (AccountProfileFragment) getSupportFragmentManager().findFragmentByTag(AccountProfileFragment.CANONICAL_NAME);
        }

        if (profileFragment != null) {
            switch (requestCode) {
                case 2:
                    if (resultCode == RESULT_OK) {
                        profileFragment.handleImageIntent(intent);
                    }
                    break;

                case 3:
                    if (resultCode == RESULT_OK) {
                        profileFragment.handleVideoIntent(intent);
                    }
                    break;

                case 4:
                    if (resultCode == RESULT_OK) {
                        // With RESULT_OK the intent and its data are used without null checks, and
                        // only the URI's path component is handed to the preview.
                        Uri videoUri = intent.getData();
                        showWelcomeVideoPreview(videoUri.getPath(), true);
                    }
                    break;
            }
        }
    }

    public void showWelcomeVideoPreview(String path, boolean imageDownloaded) {
        // Stored for onBackPressed: a preview shown with false does not relaunch the camera when
        // the user goes back.
        showingWelcomeVideo = imageDownloaded;
        addFragmentOver(WelcomeVideoPreviewFragment.newInstance(path, imageDownloaded), profileFragment, WelcomeVideoPreviewFragment.canonicalName);
    }

    @Override
    public void onBackPressed() {
        Fragment previewFragment = getSupportFragmentManager().findFragmentByTag(WelcomeVideoPreviewFragment.canonicalName);
        // The camera is launched before super.onBackPressed() removes the preview.
        if (previewFragment != null && previewFragment.isVisible() && showingWelcomeVideo) {
            profileFragment.launchCamera(AccountProfileFragment.CAMERA_MODE.WELCOME_VIDEO);
        }
        super.onBackPressed();
    }

    public void applyPickedUri(Uri uri) {
        // Pops the top back-stack entry, the preview, before starting the upload on the profile
        // fragment.
        getSupportFragmentManager().popBackStack();
        profileFragment.uploadWelcomeVideo(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantedResults) {
        // A single denied permission shows the toast and returns, so the pending camera mode is
        // not used. An empty result array skips the loop and reaches the switch.
        if (grantedResults.length > 0) {
            for (int result : grantedResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        switch (requestCode) {
            case 1001:
                // welcomeVideoPresenter is null until the fragment has been injected, so the
                // launch is skipped in that state.
                if (profileFragment != null && profileFragment.welcomeVideoPresenter != null) {
                    profileFragment.launchCamera(pendingCameraMode);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantedResults);
        }
    }

    @Override
    protected void onDestroy() {
        profileFragment = null;
        super.onDestroy();
    }

    /**
     * The camera launches after the answer only when permissionCode is 1001; other codes go to the
     * superclass handler.
     */
    public void requestCameraPermissions(String[] permissions, int permissionCode, AccountProfileFragment.CAMERA_MODE cameraMode) {
        pendingCameraMode = cameraMode;
        ActivityCompat.requestPermissions(this, permissions, permissionCode);
    }
}
