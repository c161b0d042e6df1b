/*
 * Shows a video message in one of several swipeable pages, either as a small blurred locked
 * preview or as full-size playback. The presenter loads the message and calls decryptLocked or
 * decryptUnlocked; each records the mode and starts a DecryptAssetTask whose onDecrypted callback
 * builds the matching view. Playback runs through the host activity as a PlayerWorkerInterface,
 * with each player keyed by messageId.hashCode(). The paused, visible and locked flags, set by
 * lifecycle and visibility callbacks, drive both play and pause calls and trackViewing, which
 * reports watch time to the presenter for broadcast messages.
 */
package com.evsato.lio.ui.inbox.message.video;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment;
import com.evsato.lio.ui.inbox.message.AbstractViewMessagePresenter;
import com.evsato.lio.ui.inbox.message.DecryptAssetTask;
import com.evsato.lio.ui.inbox.message.DecryptionListener;
import com.evsato.lio.ui.inbox.message.PlayerWorkerInterface;
import com.evsato.lio.ui.widget.video.VideoSurfaceView;
import com.evsato.lio.ui.widget.video.effects.BlurEffect;
import com.evsato.lio.util.MediaDimens;

import timber.log.Timber;

public class ViewVideoMessageFragment extends AbstractViewMessageFragment implements SurfaceHolder.Callback, DecryptionListener, ViewVideoMessageView {
    public static final String TAG3 = ViewVideoMessageFragment.class.getName();

    ViewVideoMessagePresenter presenter;
    @BindView(R.id.video_unlocked)
    SurfaceView mUnlockedVideoView;
    VideoSurfaceView videoView;
    private boolean paused;
    private boolean visible = false;
    private boolean viewing = false;
    private boolean locked;
    private long viewStartTime;


    /**
     * The bundle keys written here must match the ones read back in onViewCreated. Only a
     * broadcast recipient type is stored, as a boolean that later becomes the unlocked flag.
     */
    public static ViewVideoMessageFragment newInstance(String messageId, MessageRecipientType recipientType, MessageRecipientType recipientTypeMessage) {
        Bundle dataBundle = new Bundle();
        dataBundle.putString("messageId", messageId);
        dataBundle.putBoolean("isBroadcastMessage", recipientType == MessageRecipientType.broadcast);
        dataBundle.putSerializable("RecipientTypeMessage", recipientTypeMessage);

        final ViewVideoMessageFragment videoMessageFragment = new ViewVideoMessageFragment();
        videoMessageFragment.setArguments(dataBundle);
        return videoMessageFragment;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Arguments are read here, so messageId stays unset until the view exists.
        messageId = getArguments().getString("messageId");
        unlocked = getArguments().getBoolean("isBroadcastMessage");
        recipientType = (MessageRecipientType) getArguments().getSerializable("RecipientTypeMessage");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        if (captionView != null) {
            // Waits for the first layout pass so the caption's real visibility is known, then
            // removes itself so the presenter is told only once.
            captionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (captionView != null && captionView.getViewTreeObserver().isAlive()) {
                        captionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        presenter.onPageVisible(captionView.getVisibility() == View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The message is reloaded on every resume, which decrypts and rebuilds the video view
        // released in onPause.
        presenter.loadMessage(messageId, recipientType);
        if (visible) {
            this.startPlayback();
        }
        // Runs after paused is cleared, so a visible broadcast page starts a new viewing period.
        trackViewing();
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);
        // Playback and the visible flag both follow the pager's hint. markVisible and markHidden
        // also start or end view tracking.
        if (userVisible) {
            this.startPlayback();
            this.markVisible();
        } else {
            this.pausePlayback();
            this.markHidden();
        }
    }

    @Override
    public void decryptLocked(String assetPath) {
        // The flag is set before the async task starts because onDecrypted reads it to choose
        // which view to build.
        locked = true;
        new DecryptAssetTask(this, getContext()).execute(assetPath);
    }

    @Override
    public void decryptUnlocked(String assetPath) {
        locked = false;
        // Drops any blurred preview before full playback is set up.
        clearLockedView();
        new DecryptAssetTask(this, getContext()).execute(assetPath);
    }

    @Override
    public void onDecrypted(String assetPath) {
        // The task finishes asynchronously and may return after the fragment has been detached. In
        // that case the result is ignored.
        if (isAdded()) {
            if (locked) {
                try {
                    showLockedVideo(assetPath);
                } catch (IllegalArgumentException e) {
                    // showLockedVideo turns any dimension-extraction failure into
                    // IllegalArgumentException. Here it is only logged with the message id and no
                    // preview is shown.
                    Crashlytics.log(1, "MessageId", messageId);
                }
            } else {
                showUnlockedVideo(assetPath);
            }

        }
    }

    private void showLockedVideo(String assetPath) {
        videoView = new VideoSurfaceView(getContext());
        // Index 0 puts the preview surface beneath the locked view's other children.
        lockedView.addView(videoView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lockedView.requestLayout();

        MediaDimens mediaDimens = new MediaDimens(assetPath);
        try {
            mediaDimens.extract();
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
            throw new IllegalArgumentException();
        }

        // Downscaled surface for the blurred preview
        int width = 22;
        int height = 40;
        if (mediaDimens.getHeight() > 0 && mediaDimens.getWidth() > 0) {
            width = mediaDimens.getWidth() / 32;
            height = mediaDimens.getHeight() / 32;
        }

        videoView.getHolder().setFixedSize(width, height);
        // The preview is muted and is never started here. Playing it is left to startPlayback.
        getPlayerWorker().mute(messageId.hashCode());

        getPlayerWorker().setDataSource(messageId.hashCode(), assetPath);

        getPlayerWorker().prepareSource(messageId.hashCode());
        // The blur effect is built for the same reduced size as the surface buffer.
        BlurEffect blurEffect = new BlurEffect(5, width, height);
        videoView.attachPlayer(getPlayerWorker().getPlayer(messageId.hashCode()), blurEffect);
        videoView.onResume();
    }

    // Records how long a broadcast message was watched
    private void trackViewing() {
        if (unlocked) {
            if (visible && !paused && !locked) {
                viewing = true;
                viewStartTime = System.currentTimeMillis() / 1000;
                Timber.d("VIEW STARTED - %s", getArguments().getString("messageId"));
            } else if (viewing) {
                viewing = false;
                Timber.d("VIEW FINISHED - %s", getArguments().getString("messageId"));
                long viewFinishTime = System.currentTimeMillis() / 1000;
                presenter.trackView(viewStartTime, viewFinishTime, getArguments().getString("messageId"));
            }
        }
    }

    private void showUnlockedVideo(String assetPath) {
        if (mUnlockedVideoView != null) {
            mUnlockedVideoView.setVisibility(View.VISIBLE);
            // Fallback buffer size used when the file's dimensions cannot be read.
            int width = 720;
            int height = 1280;

            MediaDimens mediaDimens = new MediaDimens(assetPath).extract();
            if (mediaDimens.getHeight() > 0 && mediaDimens.getWidth() > 0) {
                width = mediaDimens.getWidth();
                height = mediaDimens.getHeight();
            }

            mUnlockedVideoView.getHolder().setFixedSize(width, height);
            // Registering the callback lets surfaceCreated reattach the player when the surface is
            // recreated.
            mUnlockedVideoView.getHolder().addCallback(this);
            // The order used here is surface, then data source, then display, then prepare.
            // Playback starts only if the page is already showing; otherwise the next visible hint
            // starts it.
            getPlayerWorker().unmute(messageId.hashCode());
            getPlayerWorker().setSurface(messageId.hashCode(), mUnlockedVideoView.getHolder());
            getPlayerWorker().setDataSource(messageId.hashCode(), assetPath);
            getPlayerWorker().applyDisplay(messageId.hashCode());
            getPlayerWorker().prepareSource(messageId.hashCode());
            if (visible) {
                getPlayerWorker().play(messageId.hashCode());
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The activity is null once the fragment is detached, and then nothing is attached.
        if (getPlayerWorker() != null) {
            getPlayerWorker().setSurface(messageId.hashCode(), surfaceHolder);
            getPlayerWorker().applyDisplay(messageId.hashCode());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * Clearing the field lets releaseVideoView skip a preview that has already been removed.
     */
    private void clearLockedView() {
        lockedView.removeAllViews();
        videoView = null;
        lockedView.requestLayout();
    }

    @Override
    public void onPause() {
        // paused is set before trackViewing so that any open viewing period is closed and
        // reported.
        paused = true;
        // The preview surface is torn down here and rebuilt on resume through loadMessage.
        releaseVideoView();
        pausePlayback();
        trackViewing();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Repeats the release in case onPause left a view behind. The null check makes a second
        // call harmless.
        releaseVideoView();
        super.onDestroy();
    }

    private void releaseVideoView() {
        if (videoView != null) {
            videoView.onPause();
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView = null;
        }
    }

    private PlayerWorkerInterface getPlayerWorker() {
        // Requires the host activity to implement PlayerWorkerInterface, or the cast fails. It
        // returns null while the fragment has no activity.
        return (PlayerWorkerInterface) getActivity();
    }

    private void markVisible() {
        visible = true;
        trackViewing();
    }

    private void markHidden() {
        visible = false;
        trackViewing();
    }

    private void startPlayback() {
        if (getPlayerWorker() != null) {
            // Player calls are keyed by the message id's hash, so the same id always reaches the
            // same player.
            getPlayerWorker().play(messageId.hashCode());
        }
    }

    private void pausePlayback() {
        if (getPlayerWorker() != null) {
            getPlayerWorker().pause(messageId.hashCode());
        }
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_view_video_message;
    }

    @Override
    protected AbstractViewMessagePresenter getPresenter() {
        return presenter;
    }
}
