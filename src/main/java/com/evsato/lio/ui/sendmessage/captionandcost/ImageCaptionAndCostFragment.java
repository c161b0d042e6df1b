/*
 * Lets the user caption a chosen image, flip it, save it to the gallery and pick costs before
 * sending. The file path, recipient ids and parent message id arrive as fragment arguments. View
 * events go to CaptionAndCostPresenter, which calls back through the CaptionAndCostView methods to
 * show or hide the caption, change the button label, open cost dialogs or close the screen. A cost
 * dialog answers through onActivityResult, which passes the chosen cost and the caption position
 * captured in onNext to validateAndSend.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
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
import com.evsato.lio.ui.widget.bitmapconfigs.ImageTransformationUtils;
import com.evsato.lio.ui.widget.caption.CaptionTouchListener;
import com.evsato.lio.util.DisplayUtils;
import com.evsato.lio.util.UploadMediaUtils;

import icepick.State;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageCaptionAndCostFragment extends BaseFragment implements CaptionAndCostView {

    /**
     * Only the argument key for the image path; what matters is that newInstance and onCreate use
     * the same key.
     */
    private static final String KEY_FILE_PATH = "ProcessVideoSnapFragment.KEY_FILE_PATH";
    private static final String KEY_RECIPIENT_IDS = "recipientIds";
    private static final String KEY_PARENT_MESSAGE_ID = "parentMessageId";

    private static final int REQUEST_ADD_REPLY_COST = 1001;
    private static final int REQUEST_ADD_VIEW_COST = 1002;

    @BindView(R.id.mSnapImageView)
    SimpleDraweeView mSnapImageView;

    @BindView(R.id.captionContainer)
    View captionContainer;

    @BindView(R.id.mDownloadButton)
    ImageView mDownloadButton;

    @BindView(R.id.editTextCaption)
    EditText editTextCaption;

    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Set from mFilePath in onCreate and replaced whenever showImage gets an existing file, so
     * flips and downloads act on the last file shown.
     */
    File imageFile = null;

    @State
    int mViewCost;

    @Inject
    ShowErrorBehaviour showErrorBehaviour;

    @Inject
    KeyboardBehaviour keyboardBehaviour;

    @Inject
    CaptionAndCostPresenter presenter;

    @State
    CharSequence mMessage;

    @State
    String mFilePath;

    @State
    int mReplyCost;

    @State
    long[] mRecipientIds;

    @State
    String mParentMessageId;

    /**
     * Vertical caption position as a ratio of screen height, captured in onNext and reused when a
     * cost dialog returns.
     */
    @State
    float mMessageYPosition = 0;

    @State
    int mStatusBarPx;

    @State
    int mTotalHeigthPx;

    private int widthPx;

    CaptionTouchListener touchListener;

    // Visibility state of the caption editor passed to the presenter
    private int captionVisibility = View.GONE;

    private SendMessageActivity activity;

    private CoordinatesLocation coordinatesLocation;

    /**
     * The varargs let callers pass recipient ids one by one or as an array; all three values go
     * into the arguments Bundle that onCreate reads back.
     */
    public static ImageCaptionAndCostFragment newInstance(String filePath, String parentMessageId, long... recipientIds) {
        Bundle args = new Bundle();
        args.putString(KEY_FILE_PATH, filePath);
        args.putString(KEY_PARENT_MESSAGE_ID, parentMessageId);
        args.putLongArray(KEY_RECIPIENT_IDS, recipientIds);

        ImageCaptionAndCostFragment fragment = new ImageCaptionAndCostFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SendMessageActivity or this cast throws; the reference is used for
        // display metrics, toasts, gallery saves and finishing.
        activity = (SendMessageActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // These fields are read from the arguments on every creation, so they always match the
        // values given to newInstance.
        mFilePath = arguments.getString(KEY_FILE_PATH);
        mRecipientIds = arguments.getLongArray(KEY_RECIPIENT_IDS);
        mParentMessageId = arguments.getString(KEY_PARENT_MESSAGE_ID);

        ensureFile();
    }

    private void ensureFile() {
        // An existing file is kept instead of being rebuilt from mFilePath.
        if (imageFile == null) {
            imageFile = new File(mFilePath);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Screen size is read before showImage, because the image request is sized to widthPx and
        // mTotalHeigthPx.
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(activity);
        mTotalHeigthPx = DisplayUtils.getScreenHeight(displayMetrics);
        widthPx = DisplayUtils.getScreenWidth(displayMetrics);

        showImage(imageFile);
        mStatusBarPx = DisplayUtils.getStatusBarHeight(activity);

        // The touch listener is built from the screen and status bar heights, so both are measured
        // first; onNext later reads the caption position from it.
        touchListener = new CaptionTouchListener(mTotalHeigthPx, mStatusBarPx);
        captionContainer.setOnTouchListener(touchListener);

        // The caption can't be dragged while the soft keyboard is shown
        KeyboardUtils.addKeyboardToggleListener(getActivity(), new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean shown) {
                // The keyboard callback can fire after the views are unbound, when
                // captionContainer is null; in that case it does nothing.
                if (captionContainer != null) {
                    if (shown) {
                        captionContainer.setOnTouchListener(null);
                    } else {
                        captionContainer.setOnTouchListener(touchListener);
                    }
                }
            }
        });

        presenter.updateRecipients(mParentMessageId, mRecipientIds);
    }

    @Override
    public void onDetach() {
        activity = null;
        // Removes every registered keyboard listener, including the one added in onViewCreated, so
        // none of them outlives the attachment.
        KeyboardUtils.removeAllKeyboardToggleListeners();
        super.onDetach();
    }

    @Override
    protected void configureActionBar(ActionBar supportActionBar) {
        supportActionBar.hide();
    }

    @OnTextChanged(R.id.editTextCaption)
    void onMessageChanged(CharSequence text) {
        // Holds the latest caption text; getMessageText turns it into the String that is sent.
        mMessage = text;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hands the presenter the caption text as it stands when the screen returns, and hides the
        // cursor until editing starts again.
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
        keyboardBehaviour.showKeyboard();
        // captionVisibility records whether editing is active: it is set to VISIBLE here and in
        // onClickEdit, to GONE in stopCaptionEditing, and starts as GONE.
        captionVisibility = View.VISIBLE;
    }

    @Override
    public void stopCaptionEditing() {
        editTextCaption.setCursorVisible(false);
        keyboardBehaviour.hideKeyboard();
        captionVisibility = View.GONE;
    }

    @OnClick(R.id.editTextCaption)
    void onClickEdit() {
        editTextCaption.setCursorVisible(true);
        captionVisibility = View.VISIBLE;
    }

    @OnClick({R.id.mSnapImageView, R.id.caption_visibility_button})
    public void changeVisibilityCaption() {
        // The presenter receives the caption text, the container's current visibility and the
        // editing flag, and decides from these what to show next.
        presenter.updateSendState(editTextCaption.getText().toString(), captionContainer.getVisibility(), captionVisibility);
    }

    @OnClick(R.id.nextButton)
    public void onNext() {
        // The caption position is fixed when the user moves on and is kept in state, so both cost
        // dialog results send this same value.
        mMessageYPosition = DisplayUtils.computeRatio(touchListener.getCaptionPositionY(), mTotalHeigthPx);
        presenter.submit(mParentMessageId, mRecipientIds, AssetType.IMAGE, mFilePath, getMessageText(), mMessageYPosition, coordinatesLocation);
    }

    @OnClick(R.id.container_vertical)
    public void onFlipVertical() {
        // The flip acts on imageFile as last set by onCreate or showImage.
        presenter.flipVertical(imageFile);
    }

    @OnClick(R.id.container_horizontal)
    public void onFlipHorizontal() {
        presenter.flipHorizontal(imageFile);
    }

    @Override
    public void showError(int resId, Object... args) {
        showErrorBehaviour.showError(resId, args);
    }

    @Override
    public void showErrorMessage(String message) {
        showErrorBehaviour.showError(message);
    }

    @OnClick(R.id.mDownloadButton)
    public void onDownload() {
        try {
            // There are three outcomes: true shows the success message, false shows the error
            // message, and an IOException shows the same error message and is also logged.
            if (UploadMediaUtils.saveToGallery(imageFile, false, activity)) {
                presenter.showMessage(getString(R.string.message_success_download));
            } else {
                presenter.showMessage(getString(R.string.message_error_download));
            }
        } catch (IOException e) {
            presenter.showMessage(getString(R.string.message_error_download));
            Timber.e(e, e.getMessage());
        }
    }

    private String getMessageText() {
        // Returns null, not an empty string, when the caption text never changed.
        return mMessage != null ? mMessage.toString() : null;
    }

    @Override
    protected void injectDependencies(UIComponent uiComponent) {
        uiComponent.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_caption_and_cost;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void close() {
        // Needs the fragment to be attached, since onDetach sets activity to null.
        activity.finish();
    }

    @Override
    public void showInsufficientBalance() {
        Toast.makeText(activity, R.string.damn_no_money_alert, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageSent() {
        Toast.makeText(activity, R.string.message_queued_for_sending, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReplyCostDialog(int selectedCredits, int minCost, int maxCost) {
        // Making this fragment the target, with a request code, sends the dialog's result to
        // onActivityResult; both cost dialogs share one tag.
        CostDialogFragment instance = CostDialogFragment.newInstance(minCost,
                maxCost, presenter.getStepCredits(), selectedCredits, getString(R.string.actionbar_post_reply_button),
                getString(R.string.actionbar_post_next_button), getString(R.string.actionbar_post_cost_general),
                "", getString(R.string.actionbar_post_cost_reply));

        instance.setTargetFragment(this, REQUEST_ADD_REPLY_COST);
        instance.show(getFragmentManager().beginTransaction(), CostDialogFragment.TAG);
    }

    @Override
    public void showViewCostDialog(int price, int minCost) {
        CostDialogFragment instance = CostDialogFragment.newInstance(price, presenter.getStepCredits(),
                minCost, getString(R.string.actionbar_post_view_button), getString(R.string.actionbar_post_next_button),
                getString(R.string.actionbar_post_cost_title), getString(R.string.actionbar_post_cost_view), getString(R.string.actionbar_post_cost_how_much));

        instance.setTargetFragment(this, REQUEST_ADD_VIEW_COST);
        instance.show(getFragmentManager().beginTransaction(), CostDialogFragment.TAG);
    }

    @Override
    public void openBilling() {
        startActivity(BillingActivity.newIntent(activity));
    }

    @Override
    public void showImage(File file) {
        // A null or missing file is ignored, which leaves both the previous image and imageFile
        // unchanged.
        if (file != null && file.exists()) {

            ImageRequest request = ImageTransformationUtils.buildImageRequest(file, widthPx, mTotalHeigthPx);

            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();

            mSnapImageView.setController(controller);

            imageFile = file;
        }
    }

    @Override
    public void showSendLabel() {
        nextButton.setText(R.string.actionbar_post_send_button);
    }

    @Override
    public void showNextLabel() {
        nextButton.setText(R.string.label_common_next_button);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code passes through without action.
        switch (requestCode) {
            case REQUEST_ADD_REPLY_COST:
                if (resultCode == Activity.RESULT_OK) {
                    // On the reply cost path, the chosen cost is sent as the reply cost and the
                    // view cost is 0: a dialog result of 5 gives validateAndSend(..., 0, 5, ...).
                    // A missing COST_VALUE extra counts as 0.
                    int cost = data.getIntExtra("COST_VALUE", 0);
                    presenter.validateAndSend(mParentMessageId, mRecipientIds, mFilePath, getMessageText(), 0, cost, mMessageYPosition,
                            AssetType.IMAGE, coordinatesLocation);
                }

                break;
            case REQUEST_ADD_VIEW_COST:
                if (resultCode == Activity.RESULT_OK) {
                    // Mirrors the reply path with the two costs swapped, and also keeps the value
                    // in mViewCost so it is saved with the state; the reply cost is not stored.
                    mViewCost = data.getIntExtra("COST_VALUE", 0);
                    presenter.validateAndSend(mParentMessageId, mRecipientIds, mFilePath, getMessageText(), mViewCost, 0, mMessageYPosition,
                            AssetType.IMAGE, coordinatesLocation);
                }

                break;
        }
    }
}
