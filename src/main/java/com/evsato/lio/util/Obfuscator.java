package com.evsato.lio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the values the app keeps in obfuscated form, in a private preferences file of its own.
 * Logout clears it together with the other user data.
 */
public final class Obfuscator {

    private static final String PREFERENCES_NAME = "obfuscator";
    private static Obfuscator instance;

    private final SharedPreferences preferences;

    private Obfuscator(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Obfuscator getInstance(Context context) {
        if (instance == null) {
            instance = new Obfuscator(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
