/*
 * Splits the UserRepository calls into two kinds. Fetch, follow, unfollow and block build a job
 * through JobFactory and hand it to the JobManager, returning at once, with results arriving later
 * as EventBus events. getUser, isFollowed and updateRecipientState read or write DomainStorage
 * directly on the caller's thread.
 */
package com.evsato.lio.repository.user;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.entities.UserRelationship;
import com.evsato.lio.domain.entities.UserRelationshipState;
import com.evsato.lio.repository.JobFactory;

import java.util.Date;

/**
 * Reads users from storage; network work goes through jobs built by JobFactory.
 */
public class UserRepositoryImpl implements UserRepository {

    private final JobManager jobManager;
    private final JobFactory jobFactory;
    private final DomainStorage domainStorage;

    public UserRepositoryImpl(JobManager jobManager, JobFactory jobFactory, DomainStorage domainStorage) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
        this.domainStorage = domainStorage;
    }

    @Override
    public void fetchUser(String username) {
        // addJobInBackground enqueues without waiting; the result arrives later as an EventBus
        // event.
        jobManager.addJobInBackground(jobFactory.getUser(username));
    }

    @Override
    public void fetchUserDeepLinking(String username) {
        jobManager.addJobInBackground(jobFactory.getUserDeepLinking(username));
    }

    @Override
    public User getUser(long userId) {
        // Returns whatever storage holds now, which reflects a fetchUser only after that job has
        // saved the profile.
        return domainStorage.getUser(userId);
    }

    @Override
    public User getUser(String username) {
        return domainStorage.getUserByName(username);
    }

    @Override
    public void followUser(long userId) {
        jobManager.addJobInBackground(jobFactory.followUser(userId));
    }

    @Override
    public void unfollowUser(long userId) {
        jobManager.addJobInBackground(jobFactory.unfollowUser(userId));
    }

    @Override
    public boolean isFollowed(long userId) {
        // A missing relationship counts as not followed.
        UserRelationship relationship = domainStorage.getUserRelationship(userId);
        return relationship != null && relationship.getState() != null
                && relationship.getState2() == UserRelationshipState.ACTIVE;
    }

    @Override
    public void blockUser(Long userId) {
        jobManager.addJobInBackground(jobFactory.blockUser(userId));
    }

    @Override
    public void updateRecipientState(long userId, long sentAt, MessageRecipientType recipientType) {
        // sentAt is milliseconds since the epoch, wrapped in a Date; for example 60000 becomes one
        // minute past the epoch.
        domainStorage.saveMessageSent(userId, new Date(sentAt), recipientType);
    }
}
