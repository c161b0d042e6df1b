/*
 * Drives the account profile screen. loadAccount shows the cached account at once, asks the
 * repository for a refresh and fetches the view count. Finished events from the bus for the
 * account fetch, photo, cover and welcome-video jobs, plus upload progress and balance updates,
 * redraw the screen on the main thread. The welcome video shows when the user has one with a URL:
 * its stored thumbnail is shown and a new thumbnail is generated from the video into thumbnailDir.
 * Otherwise the screen shows no thumbnail. autoLoadThumbnail is false while a welcome-video upload
 * or removal is pending.
 */
package com.evsato.lio.ui.accountprofile;

import android.content.Context;
import android.net.Uri;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.net.impl.ProgressProfileRequest;
import com.evsato.lio.repository.account.AccountModel;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.repository.account.RemoveWelcomeVideoJob;
import com.evsato.lio.repository.account.UpdateBackgroundPhotoJob;
import com.evsato.lio.repository.account.UpdateProfilePhotoJob;
import com.evsato.lio.repository.account.UpdateWelcomeVideoJob;
import com.evsato.lio.repository.viewscount.GetViewsCountJob;
import com.evsato.lio.services.BalancesUpdateListener;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.accountprofile.welcomevideo.ThumbnailFromVideoAsyncTask;
import com.evsato.lio.util.ImageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountProfilePresenter extends BasePresenter<AccountProfileView> {

    private AccountRepository accountRepository;

    /**
     * Last welcome video that had a URL; reset to null by clearAsset and read by the fragment
     * through getCurrentAsset.
     */
    private Asset currentAsset = null;

    private File thumbnailDir;

    /**
     * When false, loadAccount skips drawing the welcome video from the cached model;
     * onGetAccountFinished draws it regardless.
     */
    private boolean autoLoadThumbnail = true;

    public AccountProfilePresenter(AccountProfileView view, EventBus eventBus, AccountRepository accountRepository, File thumbnailDir) {
        super(view, eventBus);
        this.accountRepository = accountRepository;
        this.thumbnailDir = thumbnailDir;
    }

    public void loadAccount() {
        view.showWelcomeVideoLoading();

        // updateHeaderState reads accountRepository.getAccount() without a null check, so the
        // repository must hold an account before this call.
        updateHeaderState();

        AccountModel account = accountRepository.getAccountModel();
        // A missing cached model skips the immediate redraw, but the refresh and views-count
        // request below still run.
        if (account != null) {
            view.showAccount(account);
            view.showStats(account.getFollowerCount(), account.getFollowingCount(), account.getReplyCost());

            if (autoLoadThumbnail) {
                showAccountAsset(account);
            }
        }

        accountRepository.refreshAccount();

        accountRepository.fetchViewsCount(new GetViewsCountJob.ViewsCountCallback() {
            @Override
            public void onSuccess(ViewsCountVM vm) {
                view.showViewCount(vm.getViewsCount());
            }

            @Override
            public void onError() {
            }
        });
    }

    void uploadProfilePhoto(Context context, File file) {
        view.showUploading();

        accountRepository.uploadAvatar(context, file);
    }

    void uploadBackgroundPhoto(Context context, File file) {
        view.showUploading();

        accountRepository.uploadCover(context, file);
    }

    void uploadWelcomeVideo(Context context, File file) {
        // Cleared before any network work so a loadAccount triggered meanwhile, for example by a
        // balance event, keeps the loading state instead of redrawing the old video.
        autoLoadThumbnail = false;
        view.showWelcomeVideoLoading();

        accountRepository.uploadWelcomeVideo(context, file);
    }

    void removeWelcomeVideo(long videoId) {
        autoLoadThumbnail = false;
        view.showWelcomeVideoLoading();

        accountRepository.removeWelcomeVideo(String.valueOf(videoId));
    }

    private void loadVideoThumbnail() {
        // The ready callback checks isAttached because generation finishes asynchronously and the
        // screen may be gone; the error callback draws without that check.
        ImageUtils.createVideoThumbnail(currentAsset.getUrl(), thumbnailDir, new ThumbnailFromVideoAsyncTask.UriThumbnailCallback() {
            @Override
            public void onThumbnailReady(Uri uri) {
                if (view.isAttached()) {
                    view.hideWelcomeVideoLoading();
                    view.showPhoto(uri);
                }
            }
        }, new ThumbnailFromVideoAsyncTask.ErrorThumbnailCallback() {
            @Override
            public void onThumbnailError() {
                view.hideThumbnail();
                view.hideWelcomeVideoLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccountFinished(GetAccountJob.FinishedEvent event) {
        view.hideProgress();

        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
            return;
        }

        // The model is read back from the repository after a successful fetch rather than from the
        // event.
        AccountModel account = accountRepository.getAccountModel();

        view.showAccount(account);
        view.showStats(account.getFollowerCount(), account.getFollowingCount(), account.getReplyCost());

        updateHeaderState();

        showAccountAsset(account);
    }

    private void showAccountAsset(AccountModel account) {
        if (account.getUser() != null) {
            Asset asset = account.getUser().getWelcomeVideo();
            // A video counts only with a non-null URL. With a URL and no thumbnail,
            // showThumbnail(null) is followed by showNoThumbnail; with both, the stored thumbnail
            // shows until the generated one replaces it.
            if (asset != null && asset.getUrl() != null) {
                currentAsset = asset;
                view.showThumbnail(asset.getThumbnail());
                if (asset.getThumbnail() == null) {
                    view.showNoThumbnail();
                } else {
                    loadVideoThumbnail();
                }
            } else {
                clearAsset();
            }
        } else {
            clearAsset();
        }
    }

    private void clearAsset() {
        currentAsset = null;
        view.showNoThumbnail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdated(UpdateProfilePhotoJob.FinishedEvent event) {
        view.hideUploading();

        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
            return;
        }

        loadAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundUpdated(UpdateBackgroundPhotoJob.FinishedEvent event) {
        view.hideProgress();
        view.hideUploading();

        if (!event.getSuccessful()) {
            view.showError(R.string.generic_error);
            return;
        }

        loadAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelcomeVideoUpdated(UpdateWelcomeVideoJob.FinishedEvent event) {
        view.hideWelcomeVideoLoading();

        if (!event.getSuccessful()) {
            autoLoadThumbnail = true;
            view.showError(R.string.generic_error);
            return;
        }

        // loadAccount runs while the flag is still false, so the cached, possibly outdated video
        // is not drawn; the flag is restored afterwards.
        loadAccount();
        autoLoadThumbnail = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelcomeVideoRemoved(RemoveWelcomeVideoJob.FinishedEvent event) {
        if (!event.getSuccessful()) {
            autoLoadThumbnail = true;
            view.hideWelcomeVideoLoading();
            view.showError(R.string.generic_error);
            return;
        }

        // Same order as the upload handler: reload with the flag off, then turn it back on.
        loadAccount();
        autoLoadThumbnail = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(ProgressProfileRequest.UploadProfileProgressEvent event) {
        view.showUploadProgress((int) event.getTotal());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceNotification(BalancesUpdateListener.BalanceUpdateEvent event) {
        // Any balance update reloads the whole account, including another refresh request.
        loadAccount();
    }

    Asset getCurrentAsset() {
        return currentAsset;
    }

    void clearAccountCache() {
        // Only asks the repository for a refresh; no state in this presenter is reset.
        accountRepository.refreshAccount();
    }

    void showRetryMessage() {
        view.showError(R.string.retry_message);
    }

    AccountModel getAccountModel() {
        return accountRepository.getAccountModel();
    }

    /**
     * While the account is in progress the welcome-video present state wins; otherwise the video
     * area is visible only for the local user.
     */
    private void updateHeaderState() {
        boolean inProgress = accountRepository.getAccount().isInProgress();

        if (inProgress) {
            view.showWelcomeVideoPresent();
        } else {
            boolean isLocalUser = accountRepository.getAccount().isLocalUser();

            view.setWelcomeVideoVisible(isLocalUser);
        }
    }
}
