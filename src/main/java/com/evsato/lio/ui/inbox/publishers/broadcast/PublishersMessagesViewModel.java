/*
 * Holds the display values of one publisher cell. Builder collects them through setters and the
 * private constructor copies them once, so only build() creates an instance and nothing in the
 * class changes it afterwards. Fields never set keep Java defaults: 0, false or null.
 * PublisherMessageMapper fills the builder for each metadata row.
 */
package com.evsato.lio.ui.inbox.publishers.broadcast;

public class PublishersMessagesViewModel {


    /**
     * Setters do no checks. A builder can be reused, because build() copies the current values and
     * later setters do not reach models already built.
     */
    public static class Builder {
        private long id;
        private String note;
        private String profileImageUrl;
        private String captionText;
        private String timeAgo;
        private boolean hasRetries;
        private boolean hasMessages;
        private String count;
        private boolean hasNoCaption;
        private boolean awaitingCaption;
        private CaptionStatus captionStatus;

        public void setId(long id) {
            this.id = id;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setTimeAgo(String timeAgo) {
            this.timeAgo = timeAgo;
        }

        public void setHasMessages(boolean hasMessages) {
            this.hasMessages = hasMessages;
        }

        public void setHasRetries(boolean hasRetries) {
            this.hasRetries = hasRetries;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
        }

        public void setCaptionText(String captionText) {
            this.captionText = captionText;
        }

        public void setHasNoCaption(boolean hasNoCaption) {
            this.hasNoCaption = hasNoCaption;
        }

        public void setAwaitingCaption(boolean awaitingCaption) {
            this.awaitingCaption = awaitingCaption;
        }

        public void setCaptionStatus(CaptionStatus captionStatus) {
            this.captionStatus = captionStatus;
        }

        public PublishersMessagesViewModel build() {
            return new PublishersMessagesViewModel(this);
        }
    }

    private long id;
    private String note;
    private String profileImageUrl;
    private String captionText;
    private String timeAgo;
    private boolean hasRetries;
    private boolean hasMessages;
    /**
     * Retry count already formatted as text for display.
     */
    private String count;
    private boolean hasNoCaption;
    private boolean awaitingCaption;

    private CaptionStatus captionStatus;

    private PublishersMessagesViewModel(Builder builder) {
        this.id = builder.id;
        this.note = builder.note;
        this.profileImageUrl = builder.profileImageUrl;
        this.captionText = builder.captionText;
        this.timeAgo = builder.timeAgo;
        this.hasRetries = builder.hasRetries;
        this.hasMessages = builder.hasMessages;
        this.count = builder.count;
        this.hasNoCaption = builder.hasNoCaption;
        this.awaitingCaption = builder.awaitingCaption;
        this.captionStatus = builder.captionStatus;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getNote() {
        return note;
    }

    public long getId() {
        return id;
    }

    public boolean hasMessages() {
        return hasMessages;
    }

    public String getCaptionText() {
        return captionText;
    }

    public boolean hasRetries() {
        return hasRetries;
    }

    public String getCount() {
        return count;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isAwaitingCaption() {
        return awaitingCaption;
    }

    public boolean hasNoCaption() {
        return hasNoCaption;
    }

    public CaptionStatus getCaptionStatus() {
        return captionStatus;
    }

    /**
     * NORMAL and WITH_MESSAGES are given only to unacknowledged, pending entries whose message has
     * a caption; WITH_MESSAGES is chosen when the total count is above zero, and every other entry
     * gets NOT_READY.
     */
    public enum CaptionStatus {
        NORMAL,
        NOT_READY,
        WITH_MESSAGES
    }
}
