/*
 * Holds a read-only snapshot of account settings and counters, built either directly through the
 * ten-argument constructor or field by field through the nested Builder. Every field except
 * credits is final, so the rest of a model cannot change once it is built. The Builder collects
 * values in any order, and build() passes them to the constructor in its declared order. Fields
 * the Builder never receives keep Java defaults: false for the two flags, zero for the counts and
 * credits, and null for the user and bio.
 */
package com.evsato.lio.repository.account;

import com.evsato.lio.domain.entities.User;

public class AccountModel {
    private final boolean pushEnabled;
    private final boolean privateProfile;
    private final long followerCount;
    private final long followingCount;
    private final long replyCost;
    private final User user;
    private final long pageCount;
    private final long viewsCount;
    private final String bio;
    private long credits;

    /**
     * The Builder calls this constructor by position, so parameter order matters. Swapping two
     * adjacent long arguments, such as followerCount and followingCount, would still compile but
     * store the counts crosswise.
     */
    public AccountModel(
            boolean pushEnabled,
            boolean privateProfile,
            long followerCount,
            long followingCount,
            long replyCost,
            User user,
            long pageCount,
            long viewsCount,
            String bio,
            long credits
    ) {
        this.pushEnabled = pushEnabled;
        this.privateProfile = privateProfile;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.replyCost = replyCost;
        this.user = user;
        this.pageCount = pageCount;
        this.viewsCount = viewsCount;
        this.bio = bio;
        this.credits = credits;
    }

    public boolean getPushEnabled() {
        return pushEnabled;
    }

    public boolean getPrivateProfile() {
        return privateProfile;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public long getReplyCost() {
        return replyCost;
    }

    public User getUser() {
        return user;
    }

    public long getPageCount() {
        return pageCount;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public long getCredits() {
        return credits;
    }

    /**
     * A mutable staging object. Each setter returns the same Builder so calls can be chained, and
     * a later call to the same setter overwrites the earlier value.
     */
    public static class Builder {
        private boolean pushEnabled;
        private boolean privateProfile;
        /**
         * The explicit zero equals the Java default for long, so an unset count reads as 0.
         */
        private long followerCount = 0;
        private long followingCount = 0;
        private long replyCost = 0;
        private long pageCount = 0;
        private long viewsCount = 0;
        private User user;
        private String bio;
        private long credits;

        public Builder() {
        }

        public Builder setPushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        public Builder setPrivateProfile(boolean privateProfile) {
            this.privateProfile = privateProfile;
            return this;
        }

        public Builder setFollowerCount(long followerCount) {
            this.followerCount = followerCount;
            return this;
        }

        public Builder setFollowingCount(long followingCount) {
            this.followingCount = followingCount;
            return this;
        }

        public Builder setReplyCost(long replyCost) {
            this.replyCost = replyCost;
            return this;
        }

        public Builder setViewsCount(long viewsCount) {
            this.viewsCount = viewsCount;
            return this;
        }

        public Builder setPageCount(long pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setBio(String bio) {
            this.bio = bio;
            return this;
        }

        public Builder setCredits(long credits) {
            this.credits = credits;
            return this;
        }

        /**
         * Each call creates a new model from the values staged at that moment, so one Builder can
         * produce several models, and later setter calls do not alter models already built.
         */
        public AccountModel build() {
            return new AccountModel(pushEnabled, privateProfile, followerCount, followingCount, replyCost,
                    user, pageCount, viewsCount, bio, credits);
        }
    }
}
