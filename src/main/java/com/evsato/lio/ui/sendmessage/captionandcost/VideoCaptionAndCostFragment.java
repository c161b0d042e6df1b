/*
 * Lets the user caption a recorded video before sending it. It plays the video in a loop on a
 * SurfaceView, lets the user show, edit and drag a caption, and passes the send to
 * CaptionAndCostPresenter. The presenter answers through the CaptionAndCostView methods: it
 * toggles the caption, changes the button label, shows errors or opens one of two cost dialogs,
 * whose results come back in onActivityResult. Arguments are read in onCreate and the surface and
 * caption drag are set up in onViewCreated. The player is built in surfaceCreated and released in
 * onPause.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.common.KeyboardUtils;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.cost.CostDialogFragment;
import com.evsato.lio.ui.models.CoordinatesLocation;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.ui.widget.caption.CaptionTouchListener;
import com.evsato.lio.util.DisplayUtils;
import com.evsato.lio.util.MediaDimens;
import com.evsato.lio.util.UploadMediaUtils;

import icepick.State;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public class VideoCaptionAndCostFragment extends BaseFragment
        implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, CaptionAndCostView {

    public static VideoCaptionAndCostFragment newInstance(String uri, String messageId, long[] ids) {
        Bundle bundle = new Bundle();
        bundle.putString("mFilePath", uri);
        bundle.putString("parentMessageId", messageId);
        bundle.putLongArray("recipientIds", ids);
        VideoCaptionAndCostFragment fragment = new VideoCaptionAndCostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passed with setTargetFragment so onActivityResult can tell which cost dialog returned.
     */
    private static final int REQUEST_CODE_ASK_RECEIVE_COST = 1001;
    private static final int REQUEST_CODE_ASK_VIEW_COST = 1002;
    @BindView(R.id.surfaceView)
    SurfaceView mSnapVideoView;
    @BindView(R.id.layout_caption)
    View captionContainer;
    @BindView(R.id.et_caption)
    EditText editTextCaption;
    @BindView(R.id.download_button)
    ImageView mDownloadButton;
    @BindView(R.id.next_button)
    Button nextButton;
    @State
    String mFilePath;
    @State
    CharSequence mMessage;
    /**
     * Stays 0 until onSend computes it; both cost-dialog results send whatever value the last
     * onSend stored.
     */
    @State
    float mMessageYPosition = 0;
    @State
    int mReplyCost;
    @State
    int mViewCost;

    @Inject
    KeyboardBehaviour keyboardBehaviour;
    @Inject
    ShowErrorBehaviour showErrorBehaviour;
    @State long[] recipientIds;
    @State
    @Nullable String parentMessageId;
    /**
     * Set by a cast in onAttach, so the fragment must be attached to a SendMessageActivity or
     * onAttach throws; nulled again in onDetach.
     */
    private SendMessageActivity activity;
    private MediaPlayer mediaPlayer;
    private File file = null;
    /**
     * Holds VISIBLE while the caption is being edited and GONE otherwise; changeVisibilityCaption
     * sends it to the presenter next to the container's real visibility.
     */
    private int captionVisibility = View.GONE;
    @Inject CaptionAndCostPresenter presenter;
    CaptionTouchListener captionTouchListener;
    private CoordinatesLocation coordinatesLocation;
    @State int mTotalHeigthPx;
    @State int mStatusBarPx;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SendMessageActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Requires creation through newInstance: without arguments, getArguments returns null and
        // this line throws.
        mFilePath = arguments.getString("mFilePath");
        recipientIds = arguments.getLongArray("recipientIds");
        parentMessageId = arguments.getString("parentMessageId");
        // Builds the File used by onDownload from the path just read, so the path must be set
        // first.
        initFile();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses mFilePath from onCreate to size the surface before playback begins.
        setupSurface();

        // Screen and status bar heights give the drag listener its bounds, and onSend later scales
        // the caption position by the same screen height.
        mTotalHeigthPx = DisplayUtils.getScreenHeight(DisplayUtils.getDisplayMetrics(activity));
        mStatusBarPx = DisplayUtils.getStatusBarHeight(activity);
        captionTouchListener = new CaptionTouchListener(mTotalHeigthPx, mStatusBarPx);
        captionContainer.setOnTouchListener(captionTouchListener);

        // The caption can't be dragged while the soft keyboard is shown
        KeyboardUtils.addKeyboardToggleListener(getActivity(), new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean shown) {
                // The keyboard callback can fire after the views are unbound, when
                // captionContainer is null.
                if (captionContainer != null) {
                    if (shown){
                        captionContainer.setOnTouchListener(null);
                    }
                    else {
                        captionContainer.setOnTouchListener(captionTouchListener);
                    }
                }
            }
        });
        // Hands the recipients to the presenter once the view exists; parentMessageId may be null.
        presenter.updateRecipients(parentMessageId, recipientIds);
    }

    @Override
    public void onDetach() {
        activity = null;
        // Removes every listener registered with KeyboardUtils, not only the one added in
        // onViewCreated.
        KeyboardUtils.removeAllKeyboardToggleListeners();
        super.onDetach();
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    private void setupSurface() {
        // Reads the video's width and height from the file, so the surface buffer matches the
        // video and not the view size.
        MediaDimens dimens = new MediaDimens(mFilePath)
                .extract();
        mSnapVideoView.getHolder().setFixedSize(dimens.getWidth(), dimens.getHeight());
        // After this, surfaceCreated runs once the surface exists and starts the player.
        mSnapVideoView.getHolder().addCallback(this);
    }

    private void initFile() {
        // The guard keeps the first File if initFile runs again on the same instance.
        if (file == null) {
            file = new File(mFilePath);
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.et_caption)
    public void onMessageChanged(CharSequence message) {
        this.mMessage = message;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the current caption text on every resume, including text restored after
        // recreation.
        presenter.onCaptionChanged(editTextCaption.getText().toString());
        editTextCaption.setCursorVisible(false);
    }

    @Override
    public void showCaption() {
        captionContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCaption() {
        captionContainer.setVisibility(View.GONE);
    }

    @Override
    public void startCaptionEditing() {
        editTextCaption.setCursorVisible(true);
        // captionVisibility records edit mode for the next changeVisibilityCaption call.
        keyboardBehaviour.showKeyboard();
        captionVisibility = View.VISIBLE;
    }

    @Override
    public void stopCaptionEditing() {
        editTextCaption.setCursorVisible(false);
        keyboardBehaviour.hideKeyboard();
        captionVisibility = View.GONE;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.et_caption)
    void onClickEdit() {
        // A direct tap only shows the cursor and sets edit mode; unlike startCaptionEditing, it
        // does not call keyboardBehaviour.
        editTextCaption.setCursorVisible(true);
        captionVisibility = View.VISIBLE;
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.layout_caption_button, R.id.surfaceView})
    public void changeVisibilityCaption() {
        // Gives the presenter the text, whether the container is shown and the edit-mode flag; the
        // fragment decides nothing itself.
        presenter.updateSendState(editTextCaption.getText().toString(), captionContainer.getVisibility(), captionVisibility);
    }

    @Override
    public void showError(int messageId, Object... args) {
        showErrorBehaviour.showError(messageId, args);
    }

    @Override
    public void showErrorMessage(String message) {
        showErrorBehaviour.showError(message);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.next_button)
    public void onSend() {
        // The caption's drag position is scaled against the full screen height and kept in
        // mMessageYPosition, so later cost-dialog results send the same position.
        mMessageYPosition = DisplayUtils.scaleValue(captionTouchListener.getCaptionPositionY(), mTotalHeigthPx);
        presenter.submit(parentMessageId, recipientIds, AssetType.VIDEO, mFilePath, getMessageText(), mMessageYPosition, coordinatesLocation);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.download_button)
    public void onDownload() {
        try {
            // A true result shows the success message; false or an IOException both show the error
            // message, and only the exception is logged.
            if (UploadMediaUtils.saveToGallery(file, true, activity)) {
                presenter.showMessage(getString(R.string.successfully_downloaded));
            } else {
                presenter.showMessage(getString(R.string.error_download));
            }
        } catch (IOException e) {
            presenter.showMessage(getString(R.string.error_download));
            Timber.e(e, e.getMessage());
        }
    }

    @Nullable
    private String getMessageText() {
        // Returns null when the caption was never typed in, but an empty string after text was
        // typed and deleted, because onMessageChanged stores every change.
        return mMessage != null ? mMessage.toString() : null;
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video_caption_and_cost_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void close() {
        // activity is null after onDetach, so the presenter must call this while the fragment is
        // attached.
        activity.finish();
    }

    @Override
    public void showInsufficientBalance() {
        Toast.makeText(activity, R.string.message_blocked_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageSent() {
        Toast.makeText(activity, R.string.message_queued_for_sending, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReplyCostDialog(int selectedCredits, int minCost, int maxCost) {
        CostDialogFragment costDialogFragment = CostDialogFragment.newInstance(minCost, maxCost,
                presenter.getStepCredits(), selectedCredits, getString(R.string.button_ok), getString(R.string.label_receivers_cost),
                getString(R.string.message_cost_warning), "", getString(R.string.button_cancel));
        // The dialog returns its result to this fragment's onActivityResult under the reply-cost
        // request code.
        costDialogFragment.setTargetFragment(VideoCaptionAndCostFragment.this, REQUEST_CODE_ASK_RECEIVE_COST);
        costDialogFragment.show(getFragmentManager().beginTransaction(), CostDialogFragment.TAG);
    }

    @Override
    public void showViewCostDialog(int viewCost, int maxViewCost) {
        // This newInstance overload puts the current view cost first and the step size second, a
        // different order from the reply-cost dialog.
        CostDialogFragment costDialogFragment = CostDialogFragment.newInstance(viewCost, presenter.getStepCredits(), maxViewCost,
                getString(R.string.label_message_purchase_cost), getString(R.string.label_receivers_cost),
                getString(R.string.button_proceed), getString(R.string.button_back), getString(R.string.message_view_cost_warning));
        costDialogFragment.setTargetFragment(VideoCaptionAndCostFragment.this, REQUEST_CODE_ASK_VIEW_COST);
        costDialogFragment.show(getFragmentManager().beginTransaction(), CostDialogFragment.TAG);
    }

    @Override
    public void openBilling() {
        startActivity(BillingActivity.newIntent(activity));
    }

    @Override
    public void showImage(File file) {
    }

    @Override
    public void showSendLabel() {
        nextButton.setText(R.string.send_toolbar_label);
    }

    @Override
    public void showNextLabel() {
        nextButton.setText(R.string.button_next);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_RECEIVE_COST:
                if (resultCode == Activity.RESULT_OK) {
                    // COST_VALUE defaults to 0 when absent. The reply cost goes in the receive
                    // slot and the view cost is sent as 0; the reverse holds in the other case.
                    int receiveCost = data.getIntExtra("COST_VALUE", 0);
                    presenter.validateAndSend(parentMessageId, recipientIds, mFilePath, getMessageText(), 0, receiveCost, mMessageYPosition, AssetType.VIDEO, coordinatesLocation);
                }
                break;
            case REQUEST_CODE_ASK_VIEW_COST:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the view cost is kept in a state field, so it survives recreation; the
                    // reply cost lives only in this call.
                    mViewCost = data.getIntExtra("COST_VALUE", 0);
                    presenter.validateAndSend(parentMessageId, recipientIds, mFilePath, getMessageText(), mViewCost, 0, mMessageYPosition, AssetType.VIDEO, coordinatesLocation);
                }
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback once async preparation ends; setLooping in surfaceCreated keeps the
        // video repeating.
        mp.start();
    }

    @Override
    public void onPause() {
        // The field is not nulled after release. surfaceCreated builds a fresh player when the
        // surface is created again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Unregisters the presenter before the superclass pause.
        presenter.unregister();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new player is made for each surface, bound to this holder and set to loop.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mediaPlayer.setDisplay(holder);
        try {
            mediaPlayer.setDataSource(mFilePath);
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
}
