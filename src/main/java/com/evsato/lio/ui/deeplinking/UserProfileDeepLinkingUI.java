/*
 * Plain holder for the profile values that the mapper extracts and the presenter reads back when
 * it shows a deep-linked user. It has no logic beyond getters and setters, and username has a
 * setter but no getter.
 */
package com.evsato.lio.ui.deeplinking;

public class UserProfileDeepLinkingUI {

    private boolean activeSubscription;
    /**
     * Defaults to an empty string, so a profile without a bio yields "" rather than null from
     * getBio.
     */
    private String bio = "";
    private int subscribersCount;
    private int subscriptionsCount;
    private String profileImageFilename;
    private String username;
    /**
     * Stays 0 until set; the presenter copies it into its own userId, where 0 means the user is
     * not loaded.
     */
    private long userId;

    public void setActiveSubscription(boolean activeSubscription) {
        this.activeSubscription = activeSubscription;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setSubscribersCount(int subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    public void setSubscriptionsCount(int subscriptionsCount) {
        this.subscriptionsCount = subscriptionsCount;
    }

    public void setProfileImageFilename(String profileImageFilename) {
        this.profileImageFilename = profileImageFilename;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isActiveSubscription() {
        return activeSubscription;
    }

    public String getBio() {
        return bio;
    }

    public int getSubscribersCount() {
        return subscribersCount;
    }

    public int getSubscriptionsCount() {
        return subscriptionsCount;
    }

    public String getProfileImageFilename() {
        return profileImageFilename;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
