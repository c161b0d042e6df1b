/*
 * Immutable Gson body with the same five account fields as RegistrationRequest, plus a provider id
 * and a first and last name. All eight fields are set in one constructor, and none has a getter,
 * so the values are only ever serialized.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class RegistrationFacebookRequest {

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
     * mFacebookId is sent under the generic JSON key provider_id.
     */
    @SerializedName("provider_id")
    private final String mFacebookId;
    @SerializedName("first_name")
    private final String mFirstName;
    @SerializedName("last_name")
    private final String mLastName;

    /**
     * Order matters here: username, password, email, gender and date of birth come first, then
     * provider id, first name and last name. Every value is stored without checks.
     */
    public RegistrationFacebookRequest(final String username, final String password, final String email,
                                       final String gender, final String dateOfBirth,
                                       final String facebookId, final String firstName, final String lastName) {
        mUsername = username;
        mPassword = password;
        mEmail = email;
        mGender = gender;
        mDateOfBirth = dateOfBirth;

        mFacebookId = facebookId;
        mFirstName = firstName;
        mLastName = lastName;
    }
}
