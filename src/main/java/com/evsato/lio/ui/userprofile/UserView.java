/*
 * Lists what UserPresenter can ask of the profile screen, beyond the error and waiting methods of
 * the interfaces it extends. UserFragment implements it.
 */
package com.evsato.lio.ui.userprofile;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface UserView extends IView, ShowErrorBehaviour, WaitingBehaviour {
    void setUserImage(String s);

    void setUsername(String name);

    void setBio(String string);

    void hideSubscribe();

    void setSubscribed(boolean subscribed);

    void setBackgroundImage(String backgroundPath);

    void hideFollow();

    void showFollow();

    void startSubscribe(long userId, String username, String profileImage, String coverImage);

    void showUnfollow();

    void hideUnfollow();

    void setFollowLoading(boolean isLoading);

    void setUnfollowLoading(boolean isLoading);

    void setSubscribeLoading(boolean isLoading, boolean subscribed);

    void setFollowEnabled(boolean enabled);

    /**
     * Takes no message; the presenter calls it when a follow hits the limit.
     */
    void showError();

    void closeOnBlock();
}
