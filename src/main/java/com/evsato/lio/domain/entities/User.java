/*
 * Realm user record keyed by id, holding profile text, counters, three image assets, a passport
 * list and three PublishersMessagesMetadata links, one per message recipient type.
 * getMetadataForType and setMetadataForType switch on MessageRecipientType to reach the direct,
 * broadcast or featured link, and getMessagesMetadata, getPublishersMetadata and
 * setMessagesMetadata only delegate to them. Many descriptive setters forward through plain
 * setters into ...Value setters on fields of other names, so setBio fills lastName and setDistance
 * fills authToken; the stored field is decided by that chain.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

    /**
     * Primary key; written only by setIdValue and read by getId.
     */
    @PrimaryKey
    private long id;

    private String username;
    private String firstName;
    private String lastName;
    /**
     * Also holds the value given to setSubscribersCount.
     */
    private int age;
    /**
     * Also holds the value given to setMembershipSubscriptionsCount.
     */
    private int level;
    private long createdAt;
    private long updatedAt;
    private Asset profileImage;
    private Asset coverImage;
    /**
     * Read by getWelcomeVideo as well as by getThumbnail.
     */
    private Asset thumbnail;
    /**
     * getPassportsValue returns this as a raw RealmList, so callers cast its elements to Passport
     * themselves.
     */
    private RealmList <Passport> passports;
    private PublishersMessagesMetadata directMetadata;
    private PublishersMessagesMetadata broadcastMetadata;
    private PublishersMessagesMetadata featuredMetadata;
    /**
     * Also written by setDistance.
     */
    private String authToken;
    /**
     * Also written by setMembershipSubscribersCount, so getLastSeenAt returns that count after
     * such a call.
     */
    private long lastSeenAt;
    /**
     * Also written by setExplicit, so isVerified reports that flag.
     */
    private boolean verified;

    public long getId() {
        return getIdValue();
    }

    public String getUsername() {
        return getUsernameValue();
    }

    public void setUsername(String username) {
        setUsernameValue(username);
    }

    public void setFirstName(String firstName) {
        setFirstNameValue(firstName);
    }

    public String getLastName() {
        return getLastNameValue();
    }

    public void setLastName(String lastName) {
        setLastNameValue(lastName);
    }

    public void setAge(int age) {
        setAgeValue(age);
    }


    public void setCreatedAt(long created) {
        setCreatedAtValue(created);
    }

    public void setUpdatedAt(long updated){
        setUpdatedAtValue(updated);
    }

    public Asset getProfileImage() {
        return getProfileImageValue();
    }

    public void setProfileImage(Asset profileImage) {
        setProfileImageValue(profileImage);
    }

    public Asset getCoverImage() {
        return getCoverImageValue();
    }

    public void setCoverImage(Asset coverImage) {
        setCoverImageValue(coverImage);
    }

    public void setPassports(RealmList<Passport> passports) {
        setPassportsValue(passports);
    }

    public PublishersMessagesMetadata getDirectMetadata() {
        return getDirectMetadataValue();
    }

    public void setDirectMetadata(PublishersMessagesMetadata directMetadata) {
        setDirectMetadataValue(directMetadata);
    }

    public PublishersMessagesMetadata getBroadcastMetadata() {
        return getBroadcastMetadataValue();
    }

    public void setBroadcastMetadata(PublishersMessagesMetadata broadcastMetadata) {
        setBroadcastMetadataValue(broadcastMetadata);
    }

    /**
     * Each of the three cases writes its own field; for a constant outside these cases nothing is
     * stored, and a null type throws NullPointerException at the switch.
     */
    public void setMetadataForType(PublishersMessagesMetadata metadata, MessageRecipientType type) {
        switch (type) {
            case direct:
                setDirectMetadata(metadata);
                break;
            case broadcast:
                setBroadcastMetadata(metadata);
                break;
            case featured:
                setFeaturedMetadata(metadata);
                break;
        }
    }

    /**
     * Starts from null, so a constant outside the three cases, or a link never set, returns null;
     * featured, for example, returns featuredMetadata. A null type throws NullPointerException at
     * the switch.
     */
    public PublishersMessagesMetadata getMetadataForType(MessageRecipientType type) {
        PublishersMessagesMetadata metadata = null;
        switch (type) {
            case direct:
                metadata = getDirectMetadata();
                break;
            case broadcast:
                metadata = getBroadcastMetadata();
                break;
            case featured:
                metadata = getFeaturedMetadata();
                break;
        }

        return metadata;
    }

    /**
     * Gives the same result as getPublishersMetadata, since both delegate to getMetadataForType.
     */
    public PublishersMessagesMetadata getMessagesMetadata(MessageRecipientType type) {
        return getMetadataForType(type);
    }

    public PublishersMessagesMetadata getPublishersMetadata(MessageRecipientType type) {
        return getMetadataForType(type);
    }

    /**
     * Arguments come as metadata then type, the same order as setMetadataForType.
     */
    public void setMessagesMetadata(PublishersMessagesMetadata metadata, MessageRecipientType type) {
        setMetadataForType(metadata, type);
    }

    /**
     * The bio is kept in lastName, so getLastName returns it.
     */
    public void setBio(String bio) {
        setLastName(bio);
    }

    /**
     * The gender is kept in firstName, read by getFirstNameValue.
     */
    public void setGender(String gender) {
        setFirstName(gender);
    }

    /**
     * The subscriber count is kept in age, read by getAgeValue.
     */
    public void setSubscribersCount(int subscribersCount) {
        setAge(subscribersCount);
    }

    /**
     * The count is kept in level, read by getLevelValue.
     */
    public void setMembershipSubscriptionsCount(int membershipSubscriptionsCount) {
        setLevel(membershipSubscriptionsCount);
    }

    public void setMembershipSubscribersCount(long membershipSubscribersCount) {
        setLastSeenAt(membershipSubscribersCount);
    }

    public void setCreated(long created) {
        setCreatedAt(created);
    }

    public void setModified(long modified) {
        setUpdatedAt(modified);
    }

    public void setExplicit(boolean explicit) {
        setVerified(explicit);
    }

    /**
     * The distance string is kept in authToken, read by getAuthTokenValue.
     */
    public void setDistance(String distance) {
        setAuthToken(distance);
    }

    /**
     * The asset becomes profileImage, returned by getProfileImage.
     */
    public void setProfileAsset(Asset profileAsset) {
        setProfileImage(profileAsset);
    }

    /**
     * The asset becomes coverImage, returned by getCoverImage.
     */
    public void setBackgroundAsset(Asset backgroundAsset) {
        setCoverImage(backgroundAsset);
    }

    /**
     * Reads the thumbnail field, so it returns the same asset as getThumbnail.
     */
    public Asset getWelcomeVideo() {
        return getThumbnail();
    }

    public PublishersMessagesMetadata getFeaturedMetadata() {
        return getFeaturedMetadataValue();
    }

    public void setFeaturedMetadata(PublishersMessagesMetadata featuredMetadata) {
        setFeaturedMetadataValue(featuredMetadata);
    }

    public void setAuthToken(String authToken) {
        setAuthTokenValue(authToken);
    }

    public void setLevel(int level) {
        setLevelValue(level);
    }

    public void setLastSeenAt(long lastSeenAt) {
        setLastSeenAtValue(lastSeenAt);
    }

    public long getLastSeenAt() {
        return getLastSeenAtValue();
    }

    public Asset getThumbnail() {
        return getThumbnailValue();
    }

    public void setThumbnail(Asset thumbnail) {
        setThumbnailValue(thumbnail);
    }

    public boolean isVerified() {
        return isVerifiedValue();
    }

    public void setVerified(boolean verified) {
        setVerifiedValue(verified);
    }

    public String getAuthTokenValue() {
        return authToken;
    }

    public long getLastSeenAtValue() {
        return lastSeenAt;
    }

    public boolean isVerifiedValue() {
        return verified;
    }

    /**
     * Accepts a raw RealmList; setPassports is the typed way to set the list.
     */
    public void setPassportsValue(RealmList passports) {
        this.passports = passports;
    }

    public void setVerifiedValue(boolean verified) {
        this.verified = verified;
    }

    public void setAgeValue(int age) {
        this.age = age;
    }

    public void setLevelValue(int level) {
        this.level = level;
    }

    public void setIdValue(long id) {
        this.id = id;
    }

    public void setProfileImageValue(Asset profileImage) {
        this.profileImage = profileImage;
    }

    public void setDirectMetadataValue(PublishersMessagesMetadata directMetadata) {
        this.directMetadata = directMetadata;
    }

    public void setCreatedAtValue(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCoverImageValue(Asset coverImage) {
        this.coverImage = coverImage;
    }

    public void setBroadcastMetadataValue(PublishersMessagesMetadata broadcastMetadata) {
        this.broadcastMetadata = broadcastMetadata;
    }

    public void setUsernameValue(String username) {
        this.username = username;
    }

    public void setUpdatedAtValue(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setThumbnailValue(Asset thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setFeaturedMetadataValue(PublishersMessagesMetadata featuredMetadata) {
        this.featuredMetadata = featuredMetadata;
    }

    public void setFirstNameValue(String firstName) {
        this.firstName = firstName;
    }

    public void setLastSeenAtValue(long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

    public void setLastNameValue(String lastName) {
        this.lastName = lastName;
    }

    public void setAuthTokenValue(String authToken) {
        this.authToken = authToken;
    }

    public long getIdValue() {
        return id;
    }

    public String getUsernameValue() {
        return username;
    }

    public String getFirstNameValue() {
        return firstName;
    }

    public String getLastNameValue() {
        return lastName;
    }

    public int getAgeValue() {
        return age;
    }

    public int getLevelValue() {
        return level;
    }

    public long getCreatedAtValue() {
        return createdAt;
    }

    public long getUpdatedAtValue() {
        return updatedAt;
    }

    public Asset getProfileImageValue() {
        return profileImage;
    }

    public Asset getCoverImageValue() {
        return coverImage;
    }

    public Asset getThumbnailValue() {
        return thumbnail;
    }

    public RealmList getPassportsValue() {
        return passports;
    }

    public PublishersMessagesMetadata getDirectMetadataValue() {
        return directMetadata;
    }

    public PublishersMessagesMetadata getBroadcastMetadataValue() {
        return broadcastMetadata;
    }

    public PublishersMessagesMetadata getFeaturedMetadataValue() {
        return featuredMetadata;
    }
}
