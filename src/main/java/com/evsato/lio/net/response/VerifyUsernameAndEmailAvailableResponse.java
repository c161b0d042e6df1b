/*
 * Parsed availability check: each flag comes from its JSON key and reads false when that key is
 * absent.
 */
package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

public class VerifyUsernameAndEmailAvailableResponse {
    @SerializedName("username")
    boolean mUsername;

    @SerializedName("email")
    boolean mEmail;

    public boolean isUsernameAvailable() {
        return mUsername;
    }

    public boolean isEmailAvailable() {
        return mEmail;
    }
}
