/*
 * Keeps one recorded view of a message's asset as a Realm row: the message id as text, the
 * publisher id, start and end times and the asset type as text.
 * RealmDomainStorage.buildViewsRequest reads every row into a SendView, parsing messageId as a
 * long, and flushPendingViews deletes all rows at once.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmObject;

/**
 * One recorded view of a message's asset, kept until it is sent to the server.
 */
public class AssetView extends RealmObject {

    /**
     * No primary key is declared, so Realm does not enforce that id values are unique.
     */
    private int id;
    private String messageId;
    private long publisherId;
    private long timeStarted;
    private long timeEnded;
    private String assetType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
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
