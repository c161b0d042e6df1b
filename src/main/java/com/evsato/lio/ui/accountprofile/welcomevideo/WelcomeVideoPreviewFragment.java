/*
 * Full-screen preview of the video at a given path or URL, played in a loop on a SurfaceView, with
 * a close button and an optional send button. newInstance packs the path and send flag into
 * arguments, and onCreate reads them back. onCreateView sets the send button's visibility and
 * registers the fragment as surface callback. surfaceCreated then builds a MediaPlayer, and
 * onPrepared hides the spinner and starts playback. While attached, the host
 * AccountProfileActivity's selectedFilterImage is hidden and it is shown again on detach; sending
 * hands the path back to the activity as a Uri.
 */
package com.evsato.lio.ui.accountprofile.welcomevideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.accountprofile.AccountProfileActivity;

import timber.log.Timber;

public class WelcomeVideoPreviewFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    public static final String canonicalName = WelcomeVideoPreviewFragment.class.getCanonicalName();

    @BindView(R.id.welcomeVideoPreview)
    SurfaceView welcomeVideoPreview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.send_button)
    Button sendButton;

    private AccountProfileActivity activity;


    private String videoUrl;
    private boolean canSend;
    private MediaPlayer mediaPlayer;

    /**
     * Values go through the arguments Bundle so the fragment manager can restore them when it
     * recreates the fragment.
     */
    public static WelcomeVideoPreviewFragment newInstance(String url, boolean canSend) {
        Bundle arguments = new Bundle();
        arguments.putString("url_video", url);
        arguments.putBoolean("can_send", canSend);
        WelcomeVideoPreviewFragment welcomeVideoPreviewFragment = new WelcomeVideoPreviewFragment();
        welcomeVideoPreviewFragment.setArguments(arguments);
        return welcomeVideoPreviewFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Shows again the host view that onAttach hid; relies on activity having been set in
        // onAttach.
        activity.findViewById(R.id.selectedFilterImage).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AccountProfileActivity; detach,
        // the click handlers and onCreate's error path all use this field.
        this.activity = (AccountProfileActivity) context;
        activity.findViewById(R.id.selectedFilterImage).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_preview_welcome_video;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void injectDependencies(UIComponent appComponent) {

    }

    /**
     * Delegates to the activity's back handling, so closing behaves like pressing back.
     */
    @OnClick
    public void onClickClosePreview() {
        activity.onBackPressed();
    }

    @OnClick
    public void onClickSend() {
        // videoUrl is the value read from the arguments in onCreate.
        activity.applyPickedUri(Uri.parse(videoUrl));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.videoUrl = arguments.getString("url_video");
            this.canSend = arguments.getBoolean("can_send");
        } else {
            // activity is already set here because onAttach runs before onCreate; without
            // arguments videoUrl stays null and the host is closed.
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both steps use the bound views, so they must come after super.onCreateView.
        updateSendButton();
        setupPreview();
        return view;
    }

    private void updateSendButton() {
        if (canSend) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void configureActionBar(ActionBar supportActionBar) {
        supportActionBar.hide();
    }

    @Override
    public void onPause() {
        // mediaPlayer stays null until the first surfaceCreated, so pausing before then is
        // skipped.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // The player is created in surfaceCreated and released there when replaced, or here.
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    private void setupPreview() {
        progressBar.setVisibility(View.VISIBLE);
        // The player is not built here: setDisplay needs a live holder, so creation waits for
        // surfaceCreated.
        welcomeVideoPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceCreated can run more than once for the same fragment, so any earlier player is
        // released before a new one replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Looping keeps the preview replaying until the user closes or sends.
        mediaPlayer.setLooping(true);
        mediaPlayer.setDisplay(holder);
        try {
            mediaPlayer.setDataSource(videoUrl);
            // prepareAsync returns at once; the progress bar stays visible until onPrepared is
            // called.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Hides the spinner shown by setupPreview and starts the looping playback.
        progressBar.setVisibility(View.GONE);
        mp.start();
    }
}
