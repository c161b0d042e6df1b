package com.evsato.lio.repository.user;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.User;

/**
 * Other users: fetch and read their profiles, follow, unfollow and block them. Fetches report on
 * the EventBus (GetUserJob, FollowUserJob, UnFollowUserJob, BlockUserJob FinishedEvents).
 */
public interface UserRepository {

    void fetchUser(String username);

    /**
     * Loads the profile a deep link names; the answer is GetUserDeepLinkingJob.FinishedEvent.
     */
    void fetchUserDeepLinking(String username);

    User getUser(long userId);

    User getUser(String username);

    void followUser(long userId);

    void unfollowUser(long userId);

    /**
     * True while the signed-in user follows this user.
     */
    boolean isFollowed(long userId);

    void blockUser(Long userId);

    /**
     * Records that a message was sent to this user at the given time (milliseconds).
     */
    void updateRecipientState(long userId, long sentAt, MessageRecipientType recipientType);
}
