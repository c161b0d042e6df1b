/*
 * Starts a camera capture as soon as the send-message screen first appears. On Android M and later
 * it requests camera, audio and storage permissions with code 1001 if any is missing; otherwise it
 * asks the presenter to start capture. The presenter calls back into openCamera, which builds the
 * camera intent and launches it from the host activity. A denied permission shows a toast and
 * closes the activity.
 */
package com.evsato.lio.ui.sendmessage.sendmessage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Toast;

import com.commonsware.cwac.cam2.AbstractAppCameraActivity;
import com.commonsware.cwac.cam2.AppCameraActivity;
import com.commonsware.cwac.cam2.CameraEngine;
import com.commonsware.cwac.cam2.CameraType;
import com.commonsware.cwac.cam2.ChronoType;
import com.commonsware.cwac.cam2.Facing;
import com.commonsware.cwac.cam2.FlashMode;
import com.commonsware.cwac.cam2.OrientationLockMode;
import com.commonsware.cwac.cam2.ZoomStyle;
import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.util.PermissionsUtils;

import java.io.File;

public class SendMessageFragment extends BaseFragment implements CameraFeatureView {

    public static final String TAG = SendMessageFragment.class.getSimpleName();

    private SendMessageActivity activity;
    CameraFeaturePresenter presenter;
    FileRepository fileRepository;

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        // Throws ClassCastException unless the host is a SendMessageActivity.
        activity = (SendMessageActivity) context;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    protected void configureActionBar(ActionBar supportActionBar ) {
        supportActionBar.hide();
    }

    @Override
    protected void injectDependencies(UIComponent component ) {
        component.inject( this );
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_send_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No BasePresenter is returned; this fragment calls the injected CameraFeaturePresenter
        // directly.
        return null;
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {

        // An empty grantResults array means the request was interrupted and counts as denied.
        boolean permissionsGranted = grantResults.length > 0;

        // One non-granted entry fails the whole request; for example, camera and audio granted but
        // storage denied gives false.
        for ( int grantResult : grantResults ) {
            if ( grantResult != PackageManager.PERMISSION_GRANTED ) {
                permissionsGranted = false;
                break;
            }
        }

        if ( !permissionsGranted ) {
            Toast.makeText( activity, getString( R.string.camera_permissions ), Toast.LENGTH_LONG ).show();
            activity.finish();
            return;
        }

        switch ( requestCode ) {
            // Matches the request code used in onViewCreated, so capture is retried only after
            // that request succeeds.
            case 1001:
                presenter.startCapture();
                break;
            default:
                super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        }
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        // Capture is launched only on a fresh creation; when the fragment is recreated from saved
        // state, the camera is not opened a second time.
        if ( savedInstanceState == null ) {
            // Below M, permissions are granted at install, so capture starts directly; from M on,
            // a single missing permission makes the fragment request all three together.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ( PermissionsUtils.lacksCameraPermission( activity ) || PermissionsUtils.lacksAudioPermission( activity ) || PermissionsUtils.lacksStoragePermission( activity ) ) ) {
                requestPermissions( new String[]
                                {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1001 );
            } else {
                presenter.startCapture();
            }
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putBoolean( "LOADED", true );
    }

    @Override
    public boolean isAttached() {
        // The presenter checks this and opens the camera only while the fragment is added to its
        // activity.
        return this.isAdded();
    }

    @Override
    public void openCamera( File imageFile, File videoFile, double videoAspectRatio, int chronoDuration, int videoMinDuration, int videoQuality ) {
        // Builds the camera intent: it sets the video and image destinations, skips the
        // confirmation step and locks to portrait. It uses the front camera and classic engine,
        // with low quality below Lollipop and high otherwise. It updates the media store and
        // counts down between the minimum and limit durations. It enables pinch zoom and four
        // flash modes.
        Intent localIntent = ( (AppCameraActivity.IntentBuilder)
                ( (AppCameraActivity.IntentBuilder) ( (AppCameraActivity.IntentBuilder) ( (AppCameraActivity.IntentBuilder) new AppCameraActivity.IntentBuilder( activity )
                .videoTo( videoFile )
                .skipConfirm()
                .imageTo( imageFile )
                .orientationLockMode( OrientationLockMode.PORTRAIT )
                .facing( Facing.FRONT )
                .forceEngine( CameraEngine.ID.CLASSIC )
                .quality( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? AbstractAppCameraActivity.Quality.LOW : AbstractAppCameraActivity.Quality.HIGH ) ).updateMediaStore() ).chronoType( ChronoType.COUNT_DOWN ).minimumDuration( videoMinDuration ).durationLimit( chronoDuration ).zoomStyle( ZoomStyle.PINCH ).flashModes( new FlashMode[]{FlashMode.AUTO, FlashMode.ALWAYS, FlashMode.OFF, FlashMode.TORCH} ) ).cameraType( CameraType.CAMERA ).forceOnlyFeature( CameraType.NONE ) ).build();

        // getArguments must be non-null here; a missing key yields false.
        localIntent.putExtra( "EXTRA_IS_BROADCAST", getArguments().getBoolean( "mRecipientIds", false ) );
        // Started on the activity, so the result with code 1 is delivered to SendMessageActivity
        // rather than this fragment.
        activity.startActivityForResult( localIntent, 1 );
    }
}
