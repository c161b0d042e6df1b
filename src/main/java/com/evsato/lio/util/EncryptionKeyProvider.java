/*
 * Generates a 64-byte key from SecureRandom and returns it as a single-line Base64 string of 88
 * characters.
 */
package com.evsato.lio.util;

import android.util.Base64;

import java.security.SecureRandom;

public class EncryptionKeyProvider {
    public String generateKey() {
        byte[] key = new byte[64];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(key);
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
