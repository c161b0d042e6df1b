/*
 * Realm record of messaging state, of which User keeps one per MessageRecipientType: the last
 * message, a page item, a user link, counters and several timestamps. setTimestamp and setDueTime
 * both recompute the sent flag as dueTime >= lastMessageDate from the current values, so after
 * either call it matches the latest pair. isRead and isPending compare readTime with
 * lastMessageDate. Several public setters reach fields of other names, such as setUnreadCount
 * writing retryCount and setLastMessageDate writing lastMessageDate through setTimestamp.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

public class PublishersMessagesMetadata extends RealmObject {

    private Message lastMessage;

    private PageItem publishersPageItem;
    private User user;
    private String status;
    private String username;

    private int messageEarnings;
    private int totalCount;

    /**
     * Written through setTimestamp and setLastMessageDate; compared with dueTime for sent and with
     * readTime for isRead and isPending.
     */
    private long lastMessageDate;
    private long dueTime;
    private long readTime;
    /**
     * Moves only forward through setExpireTimeIfLater; setExpireTimeValue writes it
     * unconditionally.
     */
    private long expireTime;

    /**
     * Also serves as the unread count through getUnreadCount and setUnreadCount.
     */
    private int retryCount;

    private boolean acknowledged;
    private boolean sent;

    public void setPageIndex(int pageIndex) {
        setPageIndexValue(pageIndex);
    }

    public int getTotalCount() {
        return getTotalCountValue();
    }

    public void setTotalCount(int totalCount) {
        setTotalCountValue(totalCount);
    }

    public long getTimestamp() {
        return getTimestampValue();
    }

    /**
     * Recomputes sent using the current dueTime: with dueTime 100, a timestamp of 100 leaves sent
     * true and 101 makes it false.
     */
    public void setTimestamp(long timestamp) {
        setTimestampValue(timestamp);
        setSentValue(getDueTime() >= timestamp);
    }

    public Message getMessage() {
        return getMessageValue();
    }

    public void setMessage(Message message) {
        setMessageValue(message);
    }

    public long getDueTime() {
        return getDueTimeValue();
    }

    /**
     * Recomputes sent against the stored timestamp, so sent reflects dueTime >= timestamp
     * whichever of the two setters ran last.
     */
    public void setDueTime(long dueTime) {
        setDueTimeValue(dueTime);
        setSentValue(dueTime >= getTimestamp());
    }

    public long getReadTime() {
        return getReadTimeValue();
    }

    public long getExpireTime() {
        return getExpireTimeValue();
    }

    /**
     * Keeps the larger value: with 500 stored, 400 is ignored and 600 replaces it; an equal value
     * rewrites the same number.
     */
    public void setExpireTimeIfLater(long expireTime) {
        if(expireTime >= getExpireTime())
            setExpireTimeValue(expireTime);
    }

    public boolean isSent() {

        return isSentValue();
    }

    public boolean isAcknowledged() {
        return isAcknowledgedValue();
    }

    /**
     * Pending requires not acknowledged plus readTime at or after lastMessageDate, the same time
     * test isRead uses.
     */
    public boolean isPending() {
        return !isAcknowledged() && getReadTime() >= getTimestamp();
    }

    public User getUser() {
        return getUserValue();
    }

    public void setUser(User user) {
        setUserValue(user);
    }

    public void setPageItem(PageItem item) {
        setPageItemValue(item);
    }

    public int getRetryCount() {
        return getRetryCountValue();
    }

    public void setRetryCount(int retryCount) {
        setRetryCountValue(retryCount);
    }

    /**
     * Stores the constant's name string, so a null status throws NullPointerException at name().
     */
    public void setStatus(MessageRecipientType status) {
        setStatusValue(status.name());
    }

    public String getNote() {
        return getNoteValue();
    }

    public void setNote(String note) {
        setNoteValue(note);
    }

    public void setUsername(String username) {
        setNote(username);
    }

    public void setMessageEarnings(int messageEarnings) {
        setPageIndex(messageEarnings);
    }

    public void setRecipientType(MessageRecipientType recipientType) {
        setStatus(recipientType);
    }

    /**
     * Reads retryCount, because the unread count and the retry count share one field.
     */
    public int getUnreadCount() {
        return getRetryCount();
    }

    public void setUnreadCount(int unreadCount) {
        setRetryCount(unreadCount);
    }

    public void setMessageCount(int messageCount) {
        setTotalCount(messageCount);
    }

    /**
     * Goes through setTimestamp, so it also recomputes sent.
     */
    public void setLastMessageDate(long lastMessageDate) {
        setTimestamp(lastMessageDate);
    }

    public void setLastMessage(Message message) {
        setMessage(message);
    }

    /**
     * Records when the user last viewed this publisher's messages.
     */
    public void setMessageDate(long messageDate) {
        setReadTimeValue(messageDate);
    }

    /**
     * Read once the last viewing is not older than the latest message.
     */
    public boolean isRead() {
        // Equal times count as read: readTime 200 and lastMessageDate 200 give true, and readTime
        // 199 gives false.
        return getReadTime() >= getTimestamp();
    }

    /**
     * Raw write that sets sent without the dueTime comparison; the next setTimestamp or setDueTime
     * call replaces it.
     */
    public void setSentValue(boolean sent) {
        this.sent = sent;
    }

    public void setMessageValue(Message message) {
        this.lastMessage = message;
    }

    public void setPageItemValue(PageItem pageItem) {
        this.publishersPageItem = pageItem;
    }

    public void setUserValue(User user) {
        this.user = user;
    }

    public void setStatusValue(String status) {
        this.status = status;
    }

    public void setAcknowledgedValue(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    /**
     * Writes the username field, which getNote and getNoteValue read back.
     */
    public void setNoteValue(String note) {
        this.username = note;
    }

    public void setPageIndexValue(int pageIndex) {

        this.messageEarnings = pageIndex;
    }

    public void setTimestampValue(long timestamp) {
        this.lastMessageDate = timestamp;
    }

    public void setTotalCountValue(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setDueTimeValue(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setRetryCountValue(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setReadTimeValue(long readTime) {
        this.readTime = readTime;
    }

    public void setExpireTimeValue(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getPageIndexValue() {
        return this.messageEarnings;
    }

    public int getTotalCountValue() {
        return totalCount;
    }

    public long getTimestampValue() {
        return lastMessageDate;
    }

    public Message getMessageValue() {
        return lastMessage;
    }

    public long getDueTimeValue() {
        return dueTime;
    }

    public long getReadTimeValue() {
        return readTime;
    }

    public long getExpireTimeValue() {
        return expireTime;
    }

    public int getRetryCountValue() {
        return retryCount;
    }

    public boolean isSentValue() {
        return sent;
    }

    public boolean isAcknowledgedValue() {
        return acknowledged;
    }

    public User getUserValue() {
        return user;
    }

    public PageItem getPageItemValue() {
        return publishersPageItem;
    }

    public String getStatusValue() {
        return status;
    }

    public String getNoteValue() {
        return username;
    }
}
