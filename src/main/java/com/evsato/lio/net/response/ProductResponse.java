/*
 * Holds one catalogue product as Gson decodes it from the keys named in each @SerializedName, and
 * the getters return those values unchanged. Nothing here parses, checks or maps a field, so type
 * and promotion stay raw strings. A key missing from the JSON leaves its long at 0 and its string
 * null.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * One product of the catalogue. type is a ProductType name and promotion empty or a
 * ProductPromotion name; times are in seconds.
 */
public class ProductResponse {

    @SerializedName("id")
    private long mId;

    /**
     * Each store id is a separate string, and either may be null when the server leaves it out.
     */
    @SerializedName("appleId")
    private String mAppleId;

    @SerializedName("googleId")
    private String mGoogleId;

    @SerializedName("name")
    private String mName;

    @SerializedName("description")
    private String mDescription;

    /**
     * Credits and bonus credits are longs, while creditsUSD stays the server's text and is never
     * parsed into a number here.
     */
    @SerializedName("credits")
    private long mCredits;

    @SerializedName("creditsUSD")
    private String mCreditsUSD;

    @SerializedName("bonusCredits")
    private long mBonusCredits;

    /**
     * Nothing here looks the string up as a ProductType or ProductPromotion name, so an unknown
     * value is kept as it arrives.
     */
    @SerializedName("type")
    private String mType;

    @SerializedName("promotion")
    private String mPromotion;

    @SerializedName("created")
    private long mCreated;

    @SerializedName("modified")
    private long mModified;

    public long getId() {
        return mId;
    }

    public String getAppleId() {
        return mAppleId;
    }

    public String getGoogleId() {
        return mGoogleId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getCredits() {
        return mCredits;
    }

    public String getCreditsUSD() {
        return mCreditsUSD;
    }

    public long getBonusCredits() {
        return mBonusCredits;
    }

    public String getType() {
        return mType;
    }

    public String getPromotion() {
        return mPromotion;
    }

    public long getCreated() {
        return mCreated;
    }

    public long getModified() {
        return mModified;
    }
}
