/*
 * Screen contract that UserProfileDeepLinkingPresenter drives. It adds profile, follow-state and
 * not-found display calls to the shared error and progress behaviours.
 */
package com.evsato.lio.ui.deeplinking;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface UserProfileDeepLinkingView extends IView, ShowErrorBehaviour, WaitingBehaviour {

    void showUsernameForFollow(String username);

    void showUsername(String username);

    /**
     * Queried by the presenter to choose between the following layout and the subscribe layout.
     */
    boolean isFollowing();

    void showBio(String bio);

    void showProfileImage(String profileImage);

    void showFollowLoading();

    void showSubscribersCount(String count);

    void hideFollowLoading();

    void showSubscriptionsCount(String count);

    void hideSubscribedIcon();

    void showSubscribeButton();

    void showSubscribedIcon();

    /**
     * Checked by handleAction, loadUser and onUserRequestedFinished before they touch the screen.
     */
    boolean isViewAttached();

    void showFollowingState();

    void hideFollowingState();

    void showFollowSuccess();

    void showUserNotFound();
}
