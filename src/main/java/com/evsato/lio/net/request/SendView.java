/*
 * Mutable record of one view: a message id, a publisher id, start and end times and an asset type,
 * each with a getter and a setter. Instances are gathered into the list that SendViewsRequest
 * sends under "views".
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class SendView {
    @SerializedName("message_id")
    private long messageId;

    @SerializedName("publisher_id")
    private long publisherId;

    /**
     * timeStarted goes out under the key "created", and timeEnded under "ended". Both are sent
     * unchanged, so the caller fixes their unit.
     */
    @SerializedName("created")
    private long timeStarted;

    @SerializedName("ended")
    private long timeEnded;

    @SerializedName("asset_type")
    private String assetType;

    /**
     * Arguments follow field order, and nothing checks that timeEnded is at or after timeStarted.
     */
    public SendView(long messageId, long publisherId, long timeStarted, long timeEnded, String assetType) {
        this.messageId = messageId;
        this.publisherId = publisherId;
        this.timeStarted = timeStarted;
        this.timeEnded = timeEnded;
        this.assetType = assetType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public long getTimeStarted() {
        return timeStarted;
    }

    public void setTimeStarted(long timeStarted) {
        this.timeStarted = timeStarted;
    }

    public long getTimeEnded() {
        return timeEnded;
    }

    public void setTimeEnded(long timeEnded) {
        this.timeEnded = timeEnded;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }
}
