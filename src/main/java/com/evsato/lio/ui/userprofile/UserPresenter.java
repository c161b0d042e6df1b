/*
 * Holds the profile screen's state: the username shown, the loaded User and whether the account is
 * subscribed. loadUser starts a fetch and binds any cached copy at once, and job results return as
 * EventBus events handled on the main thread, which rebind the user or report errors. Follow,
 * unfollow, subscribe and block each put the view into a loading state and start repository or
 * use-case work whose completion event restores it. refreshButtons chooses between follow and
 * unfollow and shows or hides the subscribe state from the account and repository.
 */
package com.evsato.lio.ui.userprofile;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.refactor.domain.usecases.user.BlockUser;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.user.BlockUserJob;
import com.evsato.lio.repository.user.FollowLimitReachedException;
import com.evsato.lio.repository.user.FollowUserJob;
import com.evsato.lio.repository.user.GetUserJob;
import com.evsato.lio.repository.user.UnFollowUserJob;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPresenter extends BasePresenter<UserView> {

    private final UserRepository userRepository;
    private final AccountRepository accountRepository;
    private final BlockUser blockUser;

    /**
     * Null until a cached or fetched user is available; the action methods dereference it, so they
     * require a loaded user.
     */
    private User user;
    private String username;
    /**
     * Read from the account by refreshButtons and passed on to setSubscribeLoading.
     */
    private boolean subscribed;

    public UserPresenter(UserView view, EventBus bus, UserRepository userRepository,
                         AccountRepository accountRepository, BlockUser blockUser) {
        super(view, bus);
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        this.blockUser = blockUser;
    }

    public void loadUser(String userName) {
        this.username = userName;
        // The fetch starts before the cache is read, so a cached user appears now and the fetch
        // result rebinds later through onGetUserFinished.
        userRepository.fetchUser(username);
        user = userRepository.getUser(username);
        if (user == null) {
            // Progress stays until onGetUserFinished arrives for this username.
            view.showProgress();
        } else {
            bindUser();
        }
    }

    private void bindUser() {
        view.setUsername(user.getUsername());
        // The bio line shows the user's last name.
        view.setBio(user.getLastName());
        bindAvatar();
        Asset coverImage = user.getCoverImage();
        if (coverImage != null) {
            view.setBackgroundImage(coverImage.getPath());
        }
        // Buttons are refreshed on every bind, so follow state matches after a follow, unfollow or
        // reload.
        refreshButtons();
    }

    private void bindAvatar() {
        Asset profileImage = user.getProfileImage();
        // An empty path, not null, is passed when there is no profile image.
        String path = "";
        if (profileImage != null) {
            path = profileImage.getPath();
        }
        view.setUserImage(path);
    }

    String getAccountUsername() {
        Account account = accountRepository.getAccount();
        if (account != null) {
            User accountUser = account.getUser();
            if (accountUser != null) {
                return accountUser.getUsername();
            }
        }
        // Empty when there is no account or account user; the email subject uses it.
        return "";
    }

    void blockUser() {
        view.showProgress();
        blockUser.blockUser(user.getId());
    }

    void followUser() {
        view.setFollowEnabled(false);
        view.setFollowLoading(true);
        // The result arrives as FollowUserJob.FinishedEvent, handled by both onFollowException and
        // onFollowFinished.
        userRepository.followUser(user.getId());
    }

    void unfollowUser() {
        view.setFollowEnabled(false);
        view.setUnfollowLoading(true);
        userRepository.unfollowUser(user.getId());
    }

    void subscribe() {
        view.setFollowEnabled(false);
        // Accounts for which isUser is true skip the subscribe screen; for others it opens with
        // the subscribe button loading.
        if (!accountRepository.getAccount().isUser()) {
            view.setSubscribeLoading(true, subscribed);
            String profileImage = user.getProfileImage() != null ? user.getProfileImage().getPath() : null;
            String coverImage = user.getCoverImage() != null ? user.getCoverImage().getPath() : null;
            view.startSubscribe(user.getId(), username, profileImage, coverImage);
        }
        // Subscribing also follows the user when not followed yet
        boolean alreadyFollowed = userRepository.isFollowed(user.getId());
        if (!alreadyFollowed) {
            // Example: a non-user account on an unfollowed profile both opens the subscribe screen
            // and starts a follow.
            followUser();
        }
    }

    void onSubscribeSuccess() {
        view.setFollowEnabled(true);
        view.setSubscribeLoading(false, subscribed);
        loadUser(username);
    }

    void onSubscribeCancelled() {
        // On cancel an unfollowed user is still followed, while a followed one is only rebound.
        boolean userIsFollowed = userRepository.isFollowed(user.getId());
        if (!userIsFollowed) {
            followUser();
        } else {
            view.setFollowEnabled(true);
            bindUser();
            view.setFollowLoading(false);
        }
        view.setFollowEnabled(true);
        // Both branches end with the subscribe button back at the label for the stored subscribed
        // flag.
        view.setSubscribeLoading(false, subscribed);
    }

    void refreshButtons() {
        // The user may still be loading; bindUser refreshes the buttons once it arrives
        if (user == null) {
            return;
        }
        // isUser decides whether subscription applies; isSubscribed is read from the same account.
        boolean isUser = accountRepository.getAccount().isUser();
        final boolean userIsFollowed = userRepository.isFollowed(user.getId());
        subscribed = accountRepository.getAccount().isSubscribed();
        // Afterwards only one of follow and unfollow is visible.
        if (userIsFollowed) {
            view.showUnfollow();
            view.hideFollow();
        } else {
            view.hideUnfollow();
            view.showFollow();
        }

        if (!isUser) {
            view.setSubscribed(subscribed);
        } else {
            view.hideSubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserFinished(GetUserJob.FinishedEvent event) {
        // Events for other usernames are ignored.
        if (username.equals(event.getUsername())) {
            view.hideProgress();
            // A failed fetch shows an error only when no user is shown; with a cached user the
            // repository copy is rebound instead.
            if (!event.getSuccessful() && user == null) {
                view.showError(R.string.error_fetching_user);
            } else {
                user = userRepository.getUser(username);
                bindUser();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowException(FollowUserJob.FinishedEvent event) {
        view.setFollowEnabled(true);
        view.setFollowLoading(false);
        if (event.hasException()) {
            boolean reachedLimit = event.getException() instanceof FollowLimitReachedException;
            if (reachedLimit) {
                // FollowLimitReachedException maps to the follow-limit message, and any other
                // exception to the generic one.
                view.showError();
            } else {
                view.showError(R.string.error_fetching_user);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowFinished(FollowUserJob.FinishedEvent event) {
        view.setFollowEnabled(true);
        // Only events for the shown user cause a rebind.
        if (user.getId() == event.getUserId()) {
            if (event.getSuccessful()) {
                bindUser();
                view.setFollowLoading(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnFollowFinished(UnFollowUserJob.FinishedEvent event) {
        view.setFollowEnabled(true);
        view.setUnfollowLoading(false);
        if (user.getId() == event.getUserId()) {
            if (!event.getSuccessful()) {
                view.showError(R.string.error_fetching_user);
            } else {
                bindUser();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserFinished(BlockUserJob.FinishedEvent event) {
        // Not filtered by user; any block result ends the progress.
        view.hideProgress();
        if (!event.getSuccessful()) {
            view.showError(R.string.error_fetching_user);
        } else {
            view.closeOnBlock();
        }
    }
}
