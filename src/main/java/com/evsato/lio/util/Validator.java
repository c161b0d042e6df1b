package com.evsato.lio.util;

import android.util.Patterns;

/**
 * Checks of the sign-up and sign-in form fields before anything is sent.
 */
public class Validator {

    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_USERNAME_LENGTH = 30;

    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * Letters, digits, dots and underscores, starting with a letter or digit.
     */
    public boolean isValidUsername(String username) {
        return username != null && username.length() <= MAX_USERNAME_LENGTH
                && username.matches("[A-Za-z0-9][A-Za-z0-9._]*");
    }
}
