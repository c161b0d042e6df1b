/*
 * Stores one message as a Realm row with its asset, thumbnail, costs, recipients, position and
 * status, and offers more than one getter for several fields: id, snapId, messageText, userId and
 * createdDate are each read under two or three names. Enum-valued fields are kept as the
 * constants' names and turned back with valueOf. The locked flag is written only through
 * setVisible and read through isLocked and its inverse isHidden.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm model of an inbox or outbox message. The key (id) is the server message id for received
 * messages and a random UUID for messages written here; snapId is the server id of the content,
 * which unlocking uses.
 */
public class Message extends RealmObject {

    @PrimaryKey
    private String id;
    private String snapId;
    private String parentSnapId;
    private int notificationId;
    private long userId;
    /**
     * Holds a SentStatus name; it is null until setSentStatus is called, and while null
     * getSentStatus returns null and isLocal returns true.
     */
    private String sentStatus;
    private String messageText;
    /**
     * Holds a MessageRecipientType name; getRecipientType and isReply compare against these names.
     */
    private String messageRecipientType;
    private Date createdDate;
    private Date lastModified;
    private Date mExpiresTime;
    /**
     * Kept as a float although setCaptionPosition takes an int, which is widened on the way in;
     * for example 120 is stored as 120.0.
     */
    private float messageTextPosition;
    private boolean viewed;
    private String userName;
    private boolean isWelcomeVideo;
    private Asset asset;
    private int viewCost;
    private int replyCost;
    private boolean repliedTo;
    private boolean locked;
    private String recipientIds;
    private PageItem pageItem;
    private int earnings;
    private int tip;
    private boolean isRemoved;
    /**
     * latitude and longitude also receive the x and y offsets passed to setOffsets.
     */
    private float latitude;
    private float longitude;
    /**
     * Boxed, so it can be null: getExplicit returns null until setExplicit has been called once.
     */
    private Boolean explicit;
    private Asset thumbnail;
    private float scale;
    private int layout;
    private boolean flagged;

    public String getId() {
        return id;
    }

    public String getMessageKey() {
        return id;
    }

    public String getPendingId() {
        return id;
    }

    public String getSnapId() {
        return snapId;
    }

    public void setSnapId(String snapId) {
        this.snapId = snapId;
    }

    public String getServerId() {
        return snapId;
    }

    /**
     * Also the id of the message's upload notifications.
     */
    public int getLocalId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public long getUserId() {
        return userId;
    }

    public long getSenderId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public SentStatus getSentStatus() {
        // valueOf throws IllegalArgumentException if the stored name matches no SentStatus
        // constant; only a null field gives null.
        return sentStatus != null ? SentStatus.valueOf(sentStatus) : null;
    }

    public void setSentStatus(SentStatus sentStatus) {
        // Calls name() on the argument, so a null status throws NullPointerException and the field
        // can't be cleared through this setter.
        this.sentStatus = sentStatus.name();
    }

    /**
     * A message written here stays local until the server has taken it.
     */
    public boolean isLocal() {
        // Compares names rather than enum values, so a null field counts as local: a message whose
        // status was never set gives true, and only SENT gives false.
        return !SentStatus.SENT.name().equals(sentStatus);
    }

    public String getCaption() {
        return messageText;
    }

    public String getSubject() {
        return messageText;
    }

    public void setCaption(String caption) {
        this.messageText = caption;
    }

    public void setCaptionPosition(int captionPosition) {
        this.messageTextPosition = captionPosition;
    }

    public MessageRecipientType getRecipientType() {
        // As with getSentStatus, an unknown stored name makes valueOf throw, while a null field
        // gives null.
        return messageRecipientType != null ? MessageRecipientType.valueOf(messageRecipientType) : null;
    }

    public void setRecipientType(MessageRecipientType recipientType) {
        // A null recipient type throws NullPointerException here.
        this.messageRecipientType = recipientType.name();
    }

    public boolean isReply() {
        // Only the two reply types count; direct, broadcast, featured, selective and a null field
        // all give false.
        return MessageRecipientType.subscriber_reply.name().equals(messageRecipientType)
                || MessageRecipientType.publisher_reply.name().equals(messageRecipientType);
    }

    /**
     * The ids of the selected recipients, comma separated; null for a broadcast.
     */
    public String getSelectedUsers() {
        return recipientIds;
    }

    public void setSelectedUsers(String selectedUsers) {
        this.recipientIds = selectedUsers;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDate() {
        return createdDate;
    }

    public long getTimestamp() {
        // Epoch milliseconds of the created date, or 0 when none is set.
        return createdDate != null ? createdDate.getTime() : 0L;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.lastModified = modifiedDate;
    }

    public void setExpiresDate(Date expiresDate) {
        this.mExpiresTime = expiresDate;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public String getSenderUsername() {
        return userName;
    }

    public void setSenderName(String senderName) {
        this.userName = senderName;
    }

    public boolean isWelcomeVideo() {
        return isWelcomeVideo;
    }

    public void setWelcomeVideo(boolean welcomeVideo) {
        this.isWelcomeVideo = welcomeVideo;
    }

    public Asset getAsset() {
        return asset;
    }

    public boolean hasAsset() {
        return asset != null;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public Asset getThumbnail() {
        return thumbnail;
    }

    /**
     * The credits it takes to unlock the message.
     */
    public int getCost() {
        return viewCost;
    }

    public void setCost(int cost) {
        this.viewCost = cost;
    }

    /**
     * The credits it takes to reply to the message.
     */
    public int getReplyCost() {
        return replyCost;
    }

    public void setReplyCost(int replyCost) {
        this.replyCost = replyCost;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public void setRemoved(boolean removed) {
        this.isRemoved = removed;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setOffsets(float xOffset, float yOffset) {
        // The x offset goes into latitude and the y offset into longitude, so getLatitude and
        // getLongitude return them.
        this.latitude = xOffset;
        this.longitude = yOffset;
    }

    public Boolean getExplicit() {
        return explicit;
    }

    public void setExplicit(boolean explicit) {
        // The primitive argument is boxed, so after this call getExplicit never returns null.
        this.explicit = explicit;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Hidden once the locked preview is gone: the message is no longer locked.
     */
    public boolean isHidden() {
        // The inverse of isLocked: after setVisible(false), isLocked is false and isHidden is
        // true.
        return !locked;
    }

    /**
     * A visible message shows its locked preview: it is locked.
     */
    public void setVisible(boolean visible) {
        // The argument is stored as locked as it is, so setVisible(true) makes isLocked true and
        // isHidden false.
        this.locked = visible;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
