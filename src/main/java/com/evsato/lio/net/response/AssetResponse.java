/*
 * Mutable Gson model of one asset. It holds an id, file name, MIME type, type, size, duration,
 * height and width, created and modified times, and moderationStation. Every field has a getter
 * and a setter, so callers can also build or edit an asset by hand after parsing.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

public class AssetResponse {

    @SerializedName("id")
    private long mId;
    @SerializedName("filename")
    private String mFilename;
    @SerializedName("mimeType")
    private String mMimeType;
    /**
     * type is a plain string kept apart from mimeType, and no value is checked here.
     */
    @SerializedName("type")
    private String mType;
    /**
     * size, duration, height and width are ints, so JSON numbers above Integer.MAX_VALUE can't be
     * parsed into them. Each defaults to 0 when absent.
     */
    @SerializedName("size")
    private int mSize;
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("height")
    private int mHeight;
    @SerializedName("width")
    private int mWidth;
    /**
     * created and modified are stored as the server sends them, with no unit conversion here.
     */
    @SerializedName("created")
    private long mCreated;
    @SerializedName("modified")
    private long mModified;
    @SerializedName("moderationStation")
    private String moderationStation;

    public long getId() {
        return mId;
    }

    /**
     * One of two setId overloads. A long argument picks this one and stores it directly.
     */
    public void setId(long id) {
        mId = id;
    }

    public String getFilename() {
        return mFilename;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getType() {
        return mType;
    }

    public int getSize() {
        return mSize;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public long getCreated() {
        return mCreated;
    }

    public long getModified() {
        return mModified;
    }

    /**
     * An int argument picks this overload; it widens into the same long field, so setId(5) and
     * setId(5L) store equal ids.
     */
    public void setId(final int id) {
        mId = id;
    }

    public void setFilename(final String filename) {
        mFilename = filename;
    }

    public void setMimeType(final String mimeType) {
        mMimeType = mimeType;
    }

    public void setType(final String type) {
        mType = type;
    }

    public void setSize(final int size) {
        mSize = size;
    }

    public void setDuration(final int duration) {
        mDuration = duration;
    }

    public void setHeight(final int height) {
        mHeight = height;
    }

    public void setWidth(final int width) {
        mWidth = width;
    }

    public void setCreated(final long created) {
        mCreated = created;
    }

    public void setModified(final long modified) {
        mModified = modified;
    }

    public String getModerationStation() {
        return moderationStation;
    }

    public void setModerationStation(String moderationStation) {
        this.moderationStation = moderationStation;
    }
}
