/*
 * Pairs a reset token with a new password, sent by Gson as "token" and "password". There are no
 * getters, so the values are only ever serialized.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest {
    @SerializedName("token")
    private String mResetToken;
    @SerializedName("password")
    private String mNewPassword;

    public PasswordResetRequest(String resetToken, String newPassword) {
        mResetToken = resetToken;
        mNewPassword = newPassword;
    }


}
