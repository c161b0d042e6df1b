/*
 * Drives the deep-linked user profile screen. loadUser asks the repository for the user, and the
 * result arrives as an event on the main thread in onUserRequestedFinished, which fills the view
 * and records the user id. follow depends on that recorded id, so it only works after a successful
 * load. Its outcome returns through onFollowFinished, which ignores events for other users. A
 * failed load is also re-broadcast as this class's own FinishedEvent, and postSuccess broadcasts
 * the success form.
 */
package com.evsato.lio.ui.deeplinking;

import com.evsato.lio.R;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.user.FollowUserJob;
import com.evsato.lio.repository.user.GetUserDeepLinkingJob;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileDeepLinkingPresenter extends BasePresenter<UserProfileDeepLinkingView> {

    private final UserRepository userRepository;

    /**
     * Id of the loaded user; 0 means no successful load yet, and follow treats that as "user not
     * loaded".
     */
    private long userId = 0;

    public UserProfileDeepLinkingPresenter(UserProfileDeepLinkingView view, EventBus eventBus,
                                           UserRepository userRepository) {
        super(view, eventBus);
        this.userRepository = userRepository;
    }

    /**
     * Only the "view" and "follow" actions change the screen, and both take the same path; other
     * actions are ignored. A null action throws, because a Java switch on a String dereferences
     * it.
     */
    public void handleAction(String username, String action) {
        if (view.isViewAttached()) {
            switch (action) {
                case "view":
                case "follow":
                    // The branch is chosen from the view's own follow flag, not from loaded data,
                    // so this can run before loadUser has completed.
                    if (this.view.isFollowing()){
                        view.showFollowLoading();
                        view.showUsernameForFollow(username);
                        view.showSubscribedIcon();
                        view.showFollowingState();
                    } else {
                        view.hideFollowLoading();
                        view.hideFollowingState();
                        view.showUsername(username);
                        view.showSubscribeButton();
                    }
                    break;
            }
        }
    }

    public void loadUser (String username) {
        if (view.isViewAttached()) {
            view.showProgress();
            userRepository.fetchUserDeepLinking(username);
        }
    }

    public void follow() {
        // With no loaded id there is nothing to follow, so the error is shown instead of calling
        // the repository.
        if (userId != 0) {
            userRepository.followUser(userId);
        } else {
            this.view.showError(R.string.user_not_loaded);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowFinished(FollowUserJob.FinishedEvent event) {
        // Follow results for any other user id are dropped, so only the follow started for the
        // loaded profile updates this screen.
        if (userId == event.getUserId()) {
            if (!event.getSuccessful()) {
                view.showError(R.string.generic_error);
            } else {
                view.showFollowSuccess();
                view.showFollowingState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRequestedFinished(GetUserDeepLinkingJob.FinishedEvent event) {
        if (view.isViewAttached()) {
            view.hideProgress();

            if (!event.getSuccessful()) {
                view.showError(R.string.generic_error);
                view.showUserNotFound();
                // Listeners get a failed FinishedEvent whose username, profile image and bio are
                // all empty strings.
                eventBus.post(new FinishedEvent(false, "", "", ""));
            } else {
                UserProfileDeepLinkingUI ui = event.getUi();
                // The id is stored before the view is updated, so a follow tap from this point on
                // has an id to send.
                userId = ui.getUserId();
                view.showBio(ui.getBio());
                view.showSubscribersCount(String.valueOf(ui.getSubscribersCount()));
                view.showSubscriptionsCount(String.valueOf(ui.getSubscriptionsCount()));
                view.showProfileImage(ui.getProfileImageFilename());

                // With no active subscription, the following state is hidden, and the view's own
                // isFollowing flag chooses between the icon calls and the subscribe button.
                if (!ui.isActiveSubscription()) {
                    view.hideFollowingState();

                    if (this.view.isFollowing()) {
                        view.showSubscribedIcon();
                        view.hideSubscribedIcon();
                    } else {
                        view.showSubscribeButton();
                    }
                } else {
                    view.showFollowingState();
                    view.showFollowSuccess();
                }
            }
        }
    }

    /**
     * Broadcasts a successful FinishedEvent; the arguments go in the constructor's order, with the
     * image before the bio.
     */
    public void postSuccess(String username, String profileImageFileName, String bio) {
        eventBus.post(new FinishedEvent(true, username, profileImageFileName, bio));
    }

    /**
     * Event that carries the loaded user's username, profile image and bio to other subscribers;
     * on failure all three are empty strings.
     */
    public static class FinishedEvent extends BaseFinishedEvent {

        private String username;
        private String bio;
        private String profileImage;
        public FinishedEvent(boolean successful, String username, String profileImage, String bio) {
            super(successful);
            this.username = username;
            this.bio = bio;
            this.profileImage = profileImage;
        }

        public String getUsername() {
            return username;
        }

        public String getBio() {
            return bio;
        }

        public String getProfileImage() {
            return profileImage;
        }
    }
}
