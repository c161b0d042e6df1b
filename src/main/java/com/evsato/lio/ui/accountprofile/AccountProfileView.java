/*
 * Lists the operations the profile presenter calls to draw the account, stats, uploads and
 * welcome-video states, on top of the shared view, error and waiting contracts. isAttached lets
 * asynchronous thumbnail callbacks check the screen still exists before drawing.
 */
package com.evsato.lio.ui.accountprofile;

import android.net.Uri;

import com.evsato.lio.repository.account.AccountModel;
import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface AccountProfileView extends IView, ShowErrorBehaviour, WaitingBehaviour {
    void setWelcomeVideoVisible(boolean value);

    void hideUploading();

    void showUploading();

    void showUploadProgress(int progress);

    void showAccount(AccountModel account);

    void showStats(long followerCount, long followingCount, long replyCost);

    void showPhoto(Uri photoUri);

    void showWelcomeVideoLoading();

    void hideWelcomeVideoLoading();

    boolean isAttached();

    /**
     * The presenter can pass null here when the video has no stored thumbnail, and follows it with
     * showNoThumbnail.
     */
    void showThumbnail(String thumbnailPath);

    void hideThumbnail();

    void showNoThumbnail();

    void showWelcomeVideoPresent();

    void showViewCount(int viewCount);
}
