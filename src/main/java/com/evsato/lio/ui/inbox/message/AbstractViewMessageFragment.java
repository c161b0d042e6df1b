/*
 * Base for screens that show a single message. It forwards taps on unlock, reply and subscribe to
 * a presenter that each subclass supplies. It also implements the message view callbacks that
 * switch between the locked and unlocked panels and set button labels, costs, caption and download
 * progress. While shown, it hides the action bar and the host's tabs and requests fullscreen. The
 * host tab activity is held only between attach and detach. Results from the subscribe and billing
 * screens it opens come back through onActivityResult and make the presenter resume or refresh.
 */
package com.evsato.lio.ui.inbox.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.listeners.BackPressImpl;
import com.evsato.lio.ui.listeners.OnBackListener;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.util.DisplayUtils;

import icepick.State;

public abstract class AbstractViewMessageFragment extends BaseFragment
        implements ViewMessageView, OnBackListener {
    public static final String TAG = AbstractViewMessageFragment.class.getSimpleName();
    @BindView(R.id.caption_text_view)
    TextView captionTextView;
    @BindView(R.id.caption_view)
    protected View captionView;
    @BindView(R.id.layout_create_asset)
    View nsfwLayout;
    @BindView(R.id.reply_button)
    Button replyButton;
    @BindView(R.id.reply_free_button)
    Button replyFreeButton;
    @BindView(R.id.image_view_message)
    SimpleDraweeView imageViewUserAvatar;
    @BindView(R.id.user_view)
    View userView;
    @BindView(R.id.time_remaining_text_view)
    TextView timeRemainingTextView;
    @BindView(R.id.user_name_text_view)
    TextView userNameTextView;
    @BindView(R.id.fragment_unlocked)
    ViewGroup unlockedView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.fragment_locked)
    protected ViewGroup lockedView;
    @BindView(R.id.unlock_button)
    Button unlockButton;
    @BindView(R.id.unlock_progress)
    ProgressBar unlockProgress;
    @BindView(R.id.subscribe_button)
    Button subscribeButton;
    /**
     * These two behaviours are filled by the members injector, so the methods that use them fail
     * until injection has run.
     */
    WaitingBehaviour waitingBehaviour;
    ShowErrorBehaviour showErrorBehaviour;
    /**
     * Set in onAttach and cleared in onDetach. Toasts and screens that use it must only be started
     * while the fragment is attached.
     */
    protected BaseTabActivity tabActivity;
    /**
     * messageId and height survive recreation through the Icepick bundle code.
     */
    @State
    protected String messageId;
    @State
    protected int height;
    protected boolean unlocked;
    protected MessageRecipientType recipientType;

    /**
     * Each subclass returns the presenter that receives every tap and activity result handled
     * here.
     */
    protected abstract AbstractViewMessagePresenter getPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a BaseTabActivity, so this fragment can only live in
        // tab activities.
        tabActivity = (BaseTabActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Goes fullscreen and hides the tabs once the view exists, because the message is shown
        // without chrome.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        tabActivity.setTabsVisible(false);
    }

    @Override
    public void onDetach() {
        tabActivity = null;
        super.onDetach();
    }

    @Override
    protected void configureActionBar(ActionBar supportActionBar) {
        supportActionBar.hide();
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is delegated to a fresh BackPressImpl on each press, and its answer is
        // returned.
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public void showDownloadError() {
        Toast.makeText(tabActivity,
                "Sorry! We couldn't download the message...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        lockedView.setVisibility(View.GONE);
        unlockedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        unlockedView.setVisibility(View.GONE);
        lockedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVerified(boolean verified) {
        if (verified) {
            unlockButton.setText(R.string.verified_asset);
            subscribeButton.setText(R.string.verified_asset);
        } else {
            unlockButton.setText(R.string.not_verified_asset);
            subscribeButton.setText(R.string.not_verified_asset);
        }
        subscribeButton.setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.GONE);
    }

    /**
     * Opens the subscribe screen for the sender with the given id and icon URL. An OK result comes
     * back as the subscribe request code and calls onViewResumed.
     */
    @Override
    public void showSenderDetails(long userId,
                                  String profIconUrl,
                                  String profCoverUrl,
                                  String userName) {
        // 2121: subscribe request code
        startActivityForResult(SubscribeActivity.newIntent(getContext(), userId, profIconUrl), 2121);
    }

    @Override
    public void setPlaybackRate(float fraction) {
        int h = captionView.getHeight();
        // height is the full slide distance saved in state. Until the 75% mark, the caption's
        // target comes from that full distance.
        int pxToSlide = height;

        // past 75% the caption stops a blank space plus half its height above the bottom
        if (fraction > 0.75 && h > 0) {
            final int so = (int) getResources().getDimension(R.dimen.one_blank_space);
            pxToSlide = height - so - h / 2;
        }

        final float y = DisplayUtils.scaleValue(pxToSlide, fraction);
        captionView.setY(y);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and any other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 2121: back from subscribing, 2122: back from billing
            if (requestCode == 2121) {
                final AbstractViewMessagePresenter presenter = getPresenter();
                presenter.onViewResumed();
            } else if (requestCode == 2122) {
                final AbstractViewMessagePresenter presenter = getPresenter();
                presenter.onViewRefreshed();
            }
        }
    }

    @Override
    public void showInsufficientFunds() {
        // 2122: billing request code
        startActivityForResult(BillingActivity.newIntent(tabActivity), 2122);
    }

    @Override
    public void showMessageText(String messageText) {
        SendMessageActivity.start(tabActivity,
                messageText);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showCost(int cost) {
        // A positive cost shows the paid button with the amount, for example 5 becomes "5   " with
        // three trailing spaces. Zero or a negative cost shows the free button instead.
        if (cost > 0) {
            replyButton.setVisibility(View.VISIBLE);
            replyFreeButton.setVisibility(View.GONE);
            replyButton.setText(String.format("%d   ", cost));
        } else {
            replyButton.setVisibility(View.GONE);
            replyFreeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAvatarUrl(String url) {
        imageViewUserAvatar.setImageURI(url);
    }

    @Override
    public void setSenderName(String senderName) {
        userNameTextView.setText(senderName);
    }

    @Override
    public void setSubject(String subject) {
        timeRemainingTextView.setText(subject);
    }

    /**
     * Asks the presenter to download the message whose id was saved in state.
     */
    @OnClick(R.id.unlock_button)
    public void unlockMessage() {
        final AbstractViewMessagePresenter presenter = getPresenter();
        presenter.requestDownload(messageId);
    }

    @Override
    public void setPriceText(int cost) {
        unlockButton.setVisibility(View.VISIBLE);
        subscribeButton.setVisibility(View.GONE);
        Drawable drawableHint = ContextCompat.getDrawable(getContext(), R.drawable.lio_coin_small);
        if (drawableHint instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawableHint).getBitmap();
            int size = getContext().getResources().getDimensionPixelOffset(R.dimen.size3);
            drawableHint = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, size, size, true));
        }
        unlockButton.setCompoundDrawablesWithIntrinsicBounds(drawableHint, null, null, null);
        unlockButton.setText(getString(R.string.pay_coins, cost));
    }

    @Override
    public void setSenderVisible(boolean visible) {
        if (visible) {
            unlockButton.setText("");
            unlockProgress.setVisibility(View.VISIBLE);
        } else {
            unlockProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAssetVisible(boolean visible) {
        subscribeButton.setVisibility(View.VISIBLE);

        if (visible) {
            unlockButton.setText(R.string.verified_asset);
            subscribeButton.setText(R.string.verified_asset);
        } else {
            unlockButton.setText(R.string.not_verified_asset);
            subscribeButton.setText(R.string.not_verified_asset);
        }
    }

    @Override
    public void setActionEnabled(boolean enabled) {
        subscribeButton.setVisibility(View.GONE);

        if (enabled) {
            subscribeButton.setText(R.string.verified_asset);
        } else {
            subscribeButton.setText(R.string.not_verified_asset);
        }
    }

    @OnClick(R.id.subscribe_button)
    public void clickOnSubscribe() {
        final AbstractViewMessagePresenter presenter = getPresenter();
        presenter.showSenderInfo();
    }

    @Override
    public void showProgress() {
        waitingBehaviour.showProgress();
    }

    @Override
    public void hideProgress() {
        waitingBehaviour.hideProgress();
    }

    @Override
    public void setTitle(String title) {
        captionView.setVisibility(View.VISIBLE);
        captionTextView.setText(title);
    }

    @Override
    public void setDownloadProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showError(int stringId, Object... args) {
        showErrorBehaviour.showError(stringId, args);
    }

    @Override
    public void showError(String message) {
        showErrorBehaviour.showError(message);
    }

    @OnClick({R.id.reply_button, R.id.reply_free_button})
    public void onReply() {
        final AbstractViewMessagePresenter presenter = getPresenter();
        presenter.checkFundsForAsset(messageId);
    }

    @Override
    public void showReplyDisabled() {
        replyButton.setVisibility(View.GONE);
        replyFreeButton.setVisibility(View.GONE);
    }

    @Override
    public void showAssetPanel() {
        nsfwLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAssetPanel() {
        nsfwLayout.setVisibility(View.GONE);
    }

}
