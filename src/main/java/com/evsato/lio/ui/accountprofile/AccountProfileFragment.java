/*
 * Presents an account profile screen: username, bio, coin and diamond earnings, follower and
 * following buttons, profile and cover images, and a welcome-video slot, with taps routed to other
 * screens or to two injected presenters. The account presenter is asked to load the account on
 * every resume and each time the fragment is shown again, and the fragment implements the view
 * methods (showAccount, showStats, the upload and thumbnail updates) that put results on screen.
 * Photo picking and camera or video capture are started on the host AccountProfileActivity, which
 * must be what this fragment attaches to, so their results land in that activity. menuTarget,
 * taken from the photo menu's result, later decides whether an image becomes the profile or the
 * background.
 */
package com.evsato.lio.ui.accountprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonsware.cwac.cam2.AbstractAppCameraActivity;
import com.commonsware.cwac.cam2.AppCameraActivity;
import com.commonsware.cwac.cam2.CameraEngine;
import com.commonsware.cwac.cam2.CameraType;
import com.commonsware.cwac.cam2.ChronoType;
import com.commonsware.cwac.cam2.Facing;
import com.commonsware.cwac.cam2.FlashMode;
import com.commonsware.cwac.cam2.OrientationLockMode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.repository.account.AccountModel;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.accountprofile.following.FollowingListFragment;
import com.evsato.lio.ui.accountprofile.welcomevideo.CameraFeatureWelcomeVideoPresenter;
import com.evsato.lio.ui.accountprofile.welcomevideo.CameraWelcomeVideoView;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.settings.SettingsFragment;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.widget.CircularProgressBar;
import com.evsato.lio.util.DateUtil;
import com.evsato.lio.util.DialogFactory;
import com.evsato.lio.util.FormatUtils;
import com.evsato.lio.util.PermissionsUtils;
import com.evsato.lio.util.UploadMediaUtils;

import icepick.State;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountProfileFragment extends BaseFragment implements AccountProfileView, CameraWelcomeVideoView, DialogFactory.CallbackWelcomeVideo {

    /**
     * Supplies the account model and the current welcome-video asset, and takes the upload,
     * removal and cache-clearing requests made here.
     */
    @Inject
    AccountProfilePresenter presenter;

    /**
     * launchCamera asks this presenter to start a capture or the welcome video once camera
     * permissions are in place.
     */
    @Inject
    CameraFeatureWelcomeVideoPresenter welcomeVideoPresenter;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Inject ShowErrorBehaviour errorBehaviour;
    @Inject WaitingBehaviour waitingBehaviour;
    @BindView(R.id.username) TextView mUsernameText;
    @BindView(R.id.user_bio) TextView mBioText;
    @BindView(R.id.earningCoinText) TextView mCoinText;
    @BindView(R.id.earningCoinIcon) View mCoinIcon;
    @BindView(R.id.earningDiamondText) TextView mDiamondText;
    @BindView(R.id.earningDiamondIcon) View mDiamondIcon;
    @BindView(R.id.earningSeparator) View mEarningsSeparator;
    @BindView(R.id.fans_button) Button mFollowersButton;
    @BindView(R.id.following_button) Button mFollowingButton;
    @BindView(R.id.profileImage) SimpleDraweeView mProfileImageView;
    @BindView(R.id.viewsText) TextView viewsText;

    @BindView(R.id.subscribeButton) TextView subscribeButton;
    @BindView(R.id.buyCoinsButton) View buyCoinsButton;

    @BindView(R.id.backgroundImage) SimpleDraweeView mBackgroundImage;

    @BindView(R.id.welcomeVideoTitle) TextView welcomeVideoTitle;
    @BindView(R.id.welcomeVideoImage) RoundedImageView welcomeVideoImage;
    @BindView(R.id.welcomeVideoProgressBar) ProgressBar welcomeVideoProgressBar;
    @BindView(R.id.addVideo) ImageView addWelcomeVideo;

    @BindView(R.id.upload_circular_progress) CircularProgressBar mUploadProgressBar;

    /**
     * Used by the state saving solution
     */
    @State String mUsername;

    /**
     * Set from the photo menu's result; uploadImage sends a file to the profile photo only when
     * this is exactly "profile", otherwise to the background.
     */
    private String menuTarget;
    /**
     * Request code given to the menu dialog; onActivityResult matches it to route the dialog's
     * result to handleMenuResult.
     */
    private static final int REQUEST_CODE_MENU = 1;
    public static final String CANONICAL_NAME = AccountProfileFragment.class.getCanonicalName();
    /**
     * Set in onAttach and cleared in onDetach, so the calls that go through it (billing, picker,
     * camera, colour lookup) need the fragment attached.
     */
    private AccountProfileActivity activity;


    public static AccountProfileFragment newInstance(){
        return new AccountProfileFragment();
    }

    /**
     * Tells launchCamera what to ask the welcome-video presenter for: NORMAL starts a capture,
     * WELCOME_VIDEO the welcome video; the mode also travels with a permission request.
     */
    protected enum CAMERA_MODE {
        NORMAL,
        WELCOME_VIDEO
    }

    @OnClick(R.id.profileImage) public void onClickProfile(){

        MenuDialogFragment fragment = MenuDialogFragment.newInstance();
        // Making this fragment the target routes the dialog's result back into onActivityResult
        // under REQUEST_CODE_MENU.
        fragment.setTargetFragment(this, REQUEST_CODE_MENU);
        fragment.show(getFragmentManager().beginTransaction(), MenuDialogFragment.TAG);
    }

    @OnClick(R.id.settingsButton) public void goToSettings(){
        showFragment(SettingsFragment.newInstance(), SettingsFragment.TAG);
    }

    @OnClick(R.id.fans_button) public void onClickFollowersButton() {
        showFragment(FollowingListFragment.newInstance(FollowingListFragment.FollowingListType.FOLLOWERS), FollowingListFragment.TAG);
    }

    @OnClick(R.id.following_button) public void onClickFollowingButton() {
        showFragment(FollowingListFragment.newInstance(FollowingListFragment.FollowingListType.FOLLOWING), FollowingListFragment.TAG);
    }

    @OnClick(R.id.shareButton) public void shareWithFriends() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The username set by showAccount or restored from saved state fills the share_message
        // text; the chooser lets the user pick the app that sends it.
        intent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.share_message, this.mUsername));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getContext().getString(R.string.share_profile_text)));
    }

    @OnClick(R.id.buyCoinsButton)
    public void onBuyCoins() {
        startActivity(new Intent(this.activity, BillingActivity.class));
    }

    @OnClick(R.id.subscribeButton)
    public void onClickSubscribe(){
        AccountModel accountModel = presenter.getAccountModel();
        // Started for a result so that onActivityResult's 1121 branch clears the account cache
        // when the subscribe screen returns, whatever its result code.
        startActivityForResult(SubscribeActivity.newIntent(
                getContext(),
                accountModel.getUser().getId(),
                accountModel.getUser().getUsername()), 1121
        );
    }

    @OnClick(R.id.welcomeVideoImage)
    public void createOptionsWelcomeVideo() {
        // With an existing asset the dialog's choices come back through onFirstChoice to
        // onFourthChoice; without one, the tap goes straight to recording.
        if (presenter.getCurrentAsset() != null){
            DialogFactory.buildWelcomeVideoDialog(getActivity(), this).show();
        }else{
            launchCamera(CAMERA_MODE.WELCOME_VIDEO);
        }
    }

    @OnClick(R.id.user_bio)
    public void onClickBio() {
        // The bio currently on screen is handed to the edit screen as its starting text.
        showFragment(AccountEditBioFragment.newInstance(mBioText.getText().toString()), AccountEditBioFragment.CANONICAL_NAME);
    }

    public void setBio(String newBio) {
        // TextUtils.isEmpty is true for null as well as "", so either leaves the previous bio in
        // place.
        if (!TextUtils.isEmpty(newBio))
            mBioText.setText(newBio);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses activity, which onAttach sets before the view is created.
        mUploadProgressBar.setColor(ContextCompat.getColor(activity, R.color.lio_green));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AccountProfileActivity.
        this.activity = (AccountProfileActivity) context;
    }

    @Override
    public void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the account every time the fragment resumes, so returning from another activity
        // shows fresh data.
        presenter.loadAccount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The screens opened from here cover this one instead of replacing it, so coming back
        // resumes nothing: the account is reloaded when it shows again.
        if (!hidden) {
            presenter.loadAccount();
        }
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        // The fragment's own bound toolbar stands in for the action bar, with its title left
        // blank.
        actionBar.hide();
        toolbar.setTitle("");
    }

    @Override
    public void showAccount(AccountModel accountModel) {
        User user = accountModel.getUser();
        // Kept in mUsername so the share text and the saved state use the latest loaded name.
        mUsername = user.getUsername();
        mUsernameText.setText(mUsername);
        setBio(user.getLastName());
        // The same count picks the plural form and fills its placeholder: in English 1 selects the
        // singular form and 5 the plural; the long is cast to int for both.
        mFollowersButton.setText(getResources().getQuantityString(R.plurals.following, (int) accountModel.getViewsCount(), (int) accountModel.getViewsCount()));
        // Joins the label and the count with a space, so a count of 12 gives the label followed by
        // " 12".
        mFollowingButton.setText(String.format("%s %s", getString(R.string.following), accountModel.getPageCount()));

        // Each image is set only when both the image and its URL exist; otherwise the view keeps
        // whatever it showed before.
        if (accountModel.getUser().getProfileImage() != null && accountModel.getUser().getProfileImage().getUrl() != null) {
            String uri = accountModel.getUser().getProfileImage().getUrl();
            mProfileImageView.setImageURI(uri);
        }
        if (accountModel.getUser().getCoverImage() != null && accountModel.getUser().getCoverImage().getUrl() != null) {
            String uri = accountModel.getUser().getCoverImage().getUrl();
            mBackgroundImage.setImageURI(uri);
        }
    }

    @Override
    public void showStats(long coins, long diamonds, long viewsCount) {
        mDiamondText.setText(FormatUtils.formatCompact(diamonds));
        mCoinText.setText(FormatUtils.formatCompact(coins));
    }

    @Override
    public void showUploadProgress(int progress) {
        // The null checks cover calls arriving after unbind has nulled the bound views.
        if (mUploadProgressBar != null) {
            mUploadProgressBar.setProgressWithAnimation(progress);
        }
    }

    @Override
    public void hideUploading() {
        if (mUploadProgressBar != null) {
            // Reset to 0 before hiding; showUploading also starts from 0, so a new upload never
            // shows the previous value.
            mUploadProgressBar.setProgress(0);
            mUploadProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUploading() {
        if (mUploadProgressBar != null) {
            mUploadProgressBar.setVisibility(View.VISIBLE);
            mUploadProgressBar.setProgress(0);
        }
    }

    @Override
    public void hideWelcomeVideoLoading() {
        // Hides both the spinner and the add icon; showWelcomeVideoLoading differs only in showing
        // the spinner.
        if (this.welcomeVideoProgressBar != null) {
            this.welcomeVideoProgressBar.setVisibility(View.GONE);
        }
        if(this.addWelcomeVideo != null) {
            this.addWelcomeVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWelcomeVideoLoading() {
        if (this.welcomeVideoProgressBar != null) {
            this.welcomeVideoProgressBar.setVisibility(View.VISIBLE);
        }
        if(this.addWelcomeVideo != null) {
            this.addWelcomeVideo.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideThumbnail() {
        // Needs the activity because the camera-photo icon is loaded through getContext; when
        // detached, nothing changes.
        if (this.getActivity() != null) {
            if (this.welcomeVideoProgressBar != null) {
                this.welcomeVideoProgressBar.setVisibility(View.GONE);
            }
            if(this.addWelcomeVideo != null) {
                this.addWelcomeVideo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cameraicon_photo));
                this.addWelcomeVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPhoto(Uri uri) {
        // decodeFile returns null for a path it cannot decode, which leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        welcomeVideoImage.setImageBitmap(bitmap);
    }

    @Override
    public void showThumbnail(String asset) {
        // Picks the title from the asset type: video and image each get their own title, and any
        // other value or null gets the no-preview title.
        if (asset != null) {
            if (asset.equals(Asset.TYPE_VIDEO)) {
                welcomeVideoTitle.setText(getResources().getString(R.string.lio_video_title));
            }else if (asset.equals(Asset.TYPE_IMAGE)){
                welcomeVideoTitle.setText(getResources().getString(R.string.profile_image_title));
            }else{
                welcomeVideoTitle.setText(getResources().getString(R.string.lio_video_no_video_preview_title));
            }
        }else{
            welcomeVideoTitle.setText(getResources().getString(R.string.lio_video_no_video_preview_title));
        }
    }


    @Override
    public void setWelcomeVideoVisible(boolean subscribed) {
        // true shows the unsubscribe label, false the subscribe label; either way the subscribe
        // button replaces the buy-coins button, the reverse of showWelcomeVideoPresent.
        if(subscribed) {
            subscribeButton.setText(R.string.lio_code_unsubscribe);
        } else {
            subscribeButton.setText(R.string.lio_code_subscribe);
        }
        subscribeButton.setVisibility(View.VISIBLE);
        buyCoinsButton.setVisibility(View.GONE);
    }

    @Override
    public void showWelcomeVideoPresent() {
        subscribeButton.setVisibility(View.GONE);
        buyCoinsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewCount(int count) {
        if (viewsText != null) {
            // Shows the count as plain digits, so 1500 appears as "1500", unlike the compact
            // earnings values.
            viewsText.setText(String.valueOf(count));
        }
    }

    @Override
    public void showNoThumbnail() {
        // Resets the slot to empty: no-preview title, no image, no spinner, and the plus icon
        // rather than the camera-photo icon that hideThumbnail uses.
        welcomeVideoTitle.setText(getResources().getString(R.string.lio_video_no_video_preview_title));
        welcomeVideoImage.setImageDrawable(null);
        welcomeVideoProgressBar.setVisibility(View.GONE);
        addWelcomeVideo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_plus_circle));
        addWelcomeVideo.setVisibility(View.VISIBLE);
    }


    /*
       Callback functions implementation from dialog
     */
    @Override
    public void onFirstChoice() {
        // The asset is checked again because the dialog calls back after
        // createOptionsWelcomeVideo's check; without one, a toast is shown instead.
        if (presenter.getCurrentAsset() != null){
            activity.showWelcomeVideoPreview(presenter.getCurrentAsset().getUrl(), false);
        }else{
            Toast.makeText(getContext(), R.string.ID_399, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSecondChoice() {
        // Records a new welcome video, subject to the same permission check as any camera launch.
        launchCamera(CAMERA_MODE.WELCOME_VIDEO);
    }

    @Override
    public void onThirdChoice() {
        if (presenter.getCurrentAsset() != null){
            // Removal happens only after the user confirms in a second dialog.
            DialogFactory.buildRemoveVideoDialog(getContext(),new DialogFactory.CallbackRemoveWelcomeVideo(){
                @Override
                public void onConfirmed() {
                    // The asset id is read when the user confirms, not when the dialog was built.
                    presenter.removeWelcomeVideo(presenter.getCurrentAsset().getId());
                }
            }).show();
        }else{
            Toast.makeText(getContext(), R.string.ID_399, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFourthChoice() {

    }

    @Override
    public boolean isAttached(){
        // Reports true only while the fragment is visible, so a hidden or detached fragment counts
        // as not attached.
        return  isVisible();
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        // Fills the @Inject fields, including both presenters and the two behaviours.
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_profile;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showError(int error, Object... args) {
        // Unlike the String overload, this one also hides the progress indicator.
        errorBehaviour.showError(error, args);
        hideProgress();
    }

    @Override
    public void showError(String error) {
        errorBehaviour.showError(error);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for codes 2, 3 and 4 do not arrive here, since those intents are started on the
        // activity, whose own onActivityResult receives them.
        switch (requestCode) {
            case REQUEST_CODE_MENU:
                // The menu's choice is acted on only for RESULT_OK; a cancelled dialog does
                // nothing.
                if (resultCode == Activity.RESULT_OK) {
                    handleMenuResult(data);
                }
                break;
            case 1121:
                // Runs for any result code from the subscribe screen.
                presenter.clearAccountCache();
                break;
            default:
                // Any request code not matched above leads to the presenter's retry message.
                presenter.showRetryMessage();
                break;
        }
    }

    private void handleMenuResult(Intent data) {
        String menu_action = data.getStringExtra("menu_action");
        // Stored before acting, so the upload that follows the camera or the picker knows which
        // image it replaces.
        menuTarget = data.getStringExtra("menu_target");

        // Only "camera" and "file" lead anywhere; any other action string does nothing.
        switch (menu_action) {
            case "camera":
                launchCamera(CAMERA_MODE.NORMAL);
                break;
            case "file":
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*");
                // Started on the activity with code 3, so the picked image comes back to the
                // activity rather than to this fragment.
                activity.startActivityForResult(Intent.createChooser(pickIntent,
                        getString(R.string.choose_photo)), 3);
                break;
        }
    }

    private boolean checkCameraPermissions(CAMERA_MODE mode) {
        String[] CAMERA_PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Runtime permissions apply only from API 23, so on older versions the check passes; if
        // any of the three is missing, all three are requested through the activity with code 1001
        // and the mode, and false stops this launch.
        if (Build.VERSION.SDK_INT >= 23 && (PermissionsUtils.lacksCameraPermission(activity) ||
                PermissionsUtils.lacksAudioPermission(activity) ||
                PermissionsUtils.lacksStoragePermission(activity))) {
            activity.requestCameraPermissions(CAMERA_PERMISSIONS, 1001, mode);
            return false;
        } else {
            return true;
        }
    }

    public void launchCamera(CAMERA_MODE mode) {
        if (checkCameraPermissions(mode)) {
            if (mode == AccountProfileFragment.CAMERA_MODE.NORMAL) {
                welcomeVideoPresenter.startCapture();
            } else {
                welcomeVideoPresenter.showWelcomeVideo();
            }
        }
    }

    public void handleImageIntent(Intent data) {
        try {
            // Copies the intent's content to a file named by DateUtil.generateName, then uploads
            // it as the profile or background image; IO and illegal-state failures are logged and
            // shown as an error instead.
            uploadImage(UploadMediaUtils.fileFromIntent(data, getContext(), DateUtil.generateName()));
        } catch (IOException | IllegalStateException exception) {
            Timber.e(exception, exception.getMessage());
            showError(getResources().getString(R.string.ID_089));
        }
    }

    public void uploadWelcomeVideo(Uri uri) {
        presenter.uploadWelcomeVideo(getContext(), new File(uri.getPath()));
    }

    protected void handleVideoIntent(Intent data) {
        try {
            // Follows the same route as handleImageIntent, including uploadImage, and differs only
            // in the error text shown on failure.
            uploadImage(UploadMediaUtils.fileFromIntent(data, getContext(), DateUtil.generateName()));
        } catch (IOException | IllegalStateException exception) {
            Timber.e(exception, exception.getMessage());
            showError(getResources().getString(R.string.ID_092));
        }
    }

    private void uploadImage(File file) {
        // Checking for null first keeps a missing target from throwing; it then counts as a
        // background upload.
        if (menuTarget != null && menuTarget.equals("profile")) {
            presenter.uploadProfilePhoto(getContext(), file);
        } else {
            presenter.uploadBackgroundPhoto(getContext(), file);
        }
    }

    /**
     * For Cwac-Cam2 Library
     */
    @Override
    public void showWelcomeVideo(File targetFile, int width, int height, int duration) {
        // Builds a cwac-cam2 intent for a front-facing, portrait-locked, video-only recording
        // written to targetFile on the classic engine, with LOW quality below API 21 and HIGH from
        // 21 on.
        AppCameraActivity.IntentBuilder intentBuilder = new AppCameraActivity.IntentBuilder(activity);

        AbstractAppCameraActivity.Quality quality = Build.VERSION.SDK_INT < 21 ? AbstractAppCameraActivity.Quality.LOW : AbstractAppCameraActivity.Quality.HIGH;

        // Video is the only allowed mode, capped by durationLimit with a countdown chronometer;
        // skipConfirm skips the review step after capture, and updateMediaStore registers the
        // result.
        Intent intent = intentBuilder.videoTo(targetFile)
                .skipConfirm()
                .orientationLockMode(OrientationLockMode.PORTRAIT)
                .facing(Facing.FRONT)
                .forceEngine(CameraEngine.ID.CLASSIC)
                .quality(quality)
                .durationLimit(20000)
                .chronoType(ChronoType.COUNT_DOWN)
                .updateMediaStore()
                .flashModes(new FlashMode[]{FlashMode.AUTO, FlashMode.ALWAYS, FlashMode.OFF, FlashMode.TORCH})
                .cameraType(CameraType.VIDEO)
                .forceOnlyFeature(CameraType.VIDEO)
                .build();

        // Code 4 goes to the activity, which receives the recording's result.
        activity.startActivityForResult(intent, 4);
    }

    @Override
    public void openCamera(File image, File video, double distanceFraction, int width, int height, int duration) {


        // Same camera setup as showWelcomeVideo but in still-camera mode, with both image and
        // video targets and no duration limit.
        AppCameraActivity.IntentBuilder intentBuilder = new AppCameraActivity.IntentBuilder(activity);

        AbstractAppCameraActivity.Quality quality = Build.VERSION.SDK_INT < 21 ? AbstractAppCameraActivity.Quality.LOW : AbstractAppCameraActivity.Quality.HIGH;

        Intent intent = intentBuilder.videoTo(video)
                .skipConfirm()
                .imageTo(image)
                .orientationLockMode(OrientationLockMode.PORTRAIT)
                .facing(Facing.FRONT)
                .forceEngine(CameraEngine.ID.CLASSIC)
                .quality(quality)
                .updateMediaStore()
                .flashModes(new FlashMode[]{FlashMode.AUTO, FlashMode.ALWAYS, FlashMode.OFF, FlashMode.TORCH})
                .cameraType(CameraType.CAMERA)
                .forceOnlyFeature(CameraType.CAMERA)
                .build();

        // Code 2 also goes to the activity, keeping this result apart from the welcome-video
        // recording's code 4.
        activity.startActivityForResult(intent, 2);
    }
}
