/*
 * Immutable Gson body with a username, password, email, gender and date of birth, all of them
 * strings. dob is sent exactly as passed, so the caller decides its format.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @SerializedName("username")
    private final String mUsername;
    @SerializedName("password")
    private final String mPassword;
    @SerializedName("email")
    private final String mEmail;
    @SerializedName("gender")
    private final String mGender;
    @SerializedName("dob")
    private final String mDateOfBirth;

    /**
     * Parameters map to the fields in declaration order, with no validation.
     */
    public RegistrationRequest(final String username, final String password, final String email,
                               final String gender, final String dateOfBirth) {
        mUsername = username;
        mPassword = password;
        mEmail = email;
        mGender = gender;
        mDateOfBirth = dateOfBirth;
    }
}
