package com.evsato.lio.domain.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of a media file: server assets keep the server id, local ones the next free id. The
 * server's filename is the address the file is loaded from; cachedPath is the downloaded copy.
 */
public class Asset extends RealmObject {

    /**
     * The values getThumbnail returns for video and image assets.
     */
    public static final String TYPE_VIDEO = AssetType.VIDEO.name();
    public static final String TYPE_IMAGE = AssetType.IMAGE.name();

    @PrimaryKey
    private long id;
    private long size;
    private long created;
    private long modified;
    private long accessTime;
    private int height;
    private int width;
    private int duration;
    private String mimeType;
    private String filename;
    private String moderationStation;
    private String cachedPath;
    private String localPath;
    private String type;

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * An asset whose stored type is missing or unknown reads as UNKNOWN.
     */
    public AssetType getType() {
        if (type != null) {
            for (AssetType assetType : AssetType.values()) {
                if (assetType.name().equals(type)) {
                    return assetType;
                }
            }
        }
        return AssetType.UNKNOWN;
    }

    public void setType(AssetType type) {
        this.type = type != null ? type.name() : null;
    }

    /**
     * The stored type name (TYPE_VIDEO, TYPE_IMAGE) or null.
     */
    public String getThumbnail() {
        return type;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return filename;
    }

    public String getThumbUrl() {
        return filename;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setModerationStation(String moderationStation) {
        this.moderationStation = moderationStation;
    }

    public String getCachedPath() {
        return cachedPath;
    }

    public void setCachedPath(String cachedPath) {
        this.cachedPath = cachedPath;
    }

    public boolean isCached() {
        return cachedPath != null;
    }

    /**
     * The downloaded copy's path.
     */
    public String getPath() {
        return cachedPath;
    }

    public String getFilePath() {
        return cachedPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }
}
