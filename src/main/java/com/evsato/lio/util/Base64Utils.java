package com.evsato.lio.util;

import android.util.Base64;

/**
 * Base64 decoding that takes both the standard and the URL-safe alphabet, with or without padding
 * (JWS parts are URL-safe and unpadded).
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String input, int flags) {
        String normalised = input.trim().replace('-', '+').replace('_', '/');
        int remainder = normalised.length() % 4;
        if (remainder > 0) {
            StringBuilder padded = new StringBuilder(normalised);
            for (int i = remainder; i < 4; i++) {
                padded.append('=');
            }
            normalised = padded.toString();
        }
        return Base64.decode(normalised, flags & ~Base64.URL_SAFE);
    }
}
