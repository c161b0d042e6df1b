package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

/**
 * Realm model of the signed-in account: a single row, replaced on every save, that links to the
 * account's own User.
 */
public class Account extends RealmObject {

    private String email;
    private long subscriptionsCount;
    private long subscribersCount;
    private long earnings;
    private long bonus;
    private long credits;
    private long replyCost;
    private long balance;
    private boolean pushNotifications;
    private boolean privateProfile;
    private boolean membership;
    private boolean isEligibleForTrial;
    private User user;
    private long membershipSubscribersCount;
    private int membershipSubscriptionsCount;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getCredits() {
        return credits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public void setEarnings(long earnings) {
        this.earnings = earnings;
    }

    public void setBonus(long bonus) {
        this.bonus = bonus;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setEligibleForTrial(boolean eligibleForTrial) {
        isEligibleForTrial = eligibleForTrial;
    }

    public void setSubscriptionsCount(long subscriptionsCount) {
        this.subscriptionsCount = subscriptionsCount;
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    public void setPushNotification(boolean pushNotification) {
        this.pushNotifications = pushNotification;
    }

    public boolean isPushEnabled() {
        return pushNotifications;
    }

    public void setPrivate(boolean isPrivate) {
        this.privateProfile = isPrivate;
    }

    public boolean isPrivateProfile() {
        return privateProfile;
    }

    public long getReplyCost() {
        return replyCost;
    }

    public void setReplyCost(long replyCost) {
        this.replyCost = replyCost;
    }

    public void setMembershipSubscribersCount(long membershipSubscribersCount) {
        this.membershipSubscribersCount = membershipSubscribersCount;
    }

    public void setMembershipSubscriptionsCount(int membershipSubscriptionsCount) {
        this.membershipSubscriptionsCount = membershipSubscriptionsCount;
    }

    /**
     * Whether the account holds an active membership.
     */
    public boolean getMembership() {
        return membership;
    }

    public void setHasActiveMembership(boolean hasActiveMembership) {
        this.membership = hasActiveMembership;
    }

    public boolean isPremium() {
        return membership;
    }

    public boolean isSubscribed() {
        return membership;
    }

    /**
     * A new account that has no membership yet and may still start a trial is onboarding.
     */
    public boolean isOnboarding() {
        return !membership && isEligibleForTrial;
    }

    /**
     * The coins the account can spend, which the profile shows in its coin text.
     */
    public long getFollowerCount() {
        return balance;
    }

    /**
     * The account's earnings, which the profile shows in its diamond text.
     */
    public long getFollowingCount() {
        return earnings;
    }

    /**
     * The account's followers, which the profile shows on its followers button.
     */
    public long getViewsCount() {
        return subscribersCount;
    }

    /**
     * The users the account follows, which the profile shows on its following button.
     */
    public long getPageCount() {
        return subscriptionsCount;
    }

    public String getName() {
        return user != null ? user.getUsername() : null;
    }

    public String getUsername() {
        return getName();
    }

    public String getBio() {
        return user != null ? user.getLastName() : null;
    }

    public boolean isVerified() {
        return user != null && user.isVerified();
    }

    /**
     * An account stays active until it is deleted from the Realm (logout, account deletion).
     */
    public boolean isActive() {
        return isValid();
    }

    /**
     * An account whose own user has not been stored yet: it has no profile to subscribe with.
     */
    public boolean isUser() {
        return user == null;
    }

    /**
     * The account is still being fetched: its own user has not arrived.
     */
    public boolean isInProgress() {
        return user == null;
    }

    /**
     * Whether the account holds the membership, which the profile's subscribe button shows.
     */
    public boolean isLocalUser() {
        return membership;
    }
}
