/*
 * Holds a latitude and longitude as floats so the pair can be passed between Android components in
 * a Parcel. writeToParcel writes latitude and then longitude, and the Parcel constructor reads
 * them back in the same order. CREATOR uses that constructor to rebuild instances.
 */
package com.evsato.lio.ui.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CoordinatesLocation implements Parcelable {

    /**
     * Parcelable requires this field. The platform calls createFromParcel and newArray, which
     * delegate to the two helpers below.
     */
    public static final Creator<CoordinatesLocation> CREATOR = new Creator<CoordinatesLocation>() {

        @Override
        public CoordinatesLocation createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public CoordinatesLocation[] newArray(int size) {
            return createArray(size);
        }

        public CoordinatesLocation parseParcel(Parcel source) {
            return new CoordinatesLocation(source);
        }

        public CoordinatesLocation[] createArray(int size) {
            return new CoordinatesLocation[size];
        }
    };

    private float latitude;
    private float longitude;

    /**
     * Both coordinates stay 0.
     */
    public CoordinatesLocation() {
    }

    public CoordinatesLocation(final float latitude, final float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The reads must follow the order of writeToParcel. Swapping them would silently exchange
     * latitude and longitude.
     */
    protected CoordinatesLocation(Parcel in) {
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
    }
}
