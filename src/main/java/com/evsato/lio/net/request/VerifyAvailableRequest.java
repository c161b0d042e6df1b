/*
 * Gson body with a username and an email. The constructor takes email before username, the reverse
 * of the field order.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class VerifyAvailableRequest {

    @SerializedName("username")
    private String mUsername;
    @SerializedName("email")
    private String mEmail;

    public VerifyAvailableRequest(String email, String username) {
        mUsername = username;
        mEmail = email;
    }


}
