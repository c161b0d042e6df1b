package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the nearby list: the user's fields plus the distance text the server gives.
 */
public class UserNearbyResponse extends UserResponse {

    @SerializedName("distance")
    private String mDistance;

    public String getDistance() {
        return mDistance;
    }
}
