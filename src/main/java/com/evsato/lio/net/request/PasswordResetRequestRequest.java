/*
 * Gson body holding a single email address under the key "email", set only through the
 * constructor.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class PasswordResetRequestRequest {

    @SerializedName("email")
    private String mEmail;

    public PasswordResetRequestRequest(String email) {
        mEmail = email;
    }

}
