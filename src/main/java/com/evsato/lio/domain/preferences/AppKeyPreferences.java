/*
 * Holds two string values in a private SharedPreferences file, shared through a lazily created
 * singleton. getInstance creates the instance once under a lock, the getters return an empty
 * string when nothing is stored, and setters write with apply. clearInstance drops the singleton
 * so that the next getInstance builds a fresh one.
 */
package com.evsato.lio.domain.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppKeyPreferences {
    private static final String APP_KEY_PREFS = "APP_KEY_PREFS";

    private static final String APP_ENC_KEY = "VAPP_EN_KEY";
    private static final String APP_DEC_KEY = "APP_DEC_KEY";

    private static AppKeyPreferences instance;
    private SharedPreferences preferences;

    public AppKeyPreferences(Context context) {
        this.preferences = context.getSharedPreferences(APP_KEY_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads from both creating it. A context passed later is ignored.
     */
    public static AppKeyPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferences.class) {
                if (instance == null) {
                    instance = new AppKeyPreferences(context);
                }
            }
        }
        return instance;
    }

    public String getEncryptedKey() {
        return this.preferences.getString(APP_ENC_KEY, "");
    }

    public String getDecryptedKey() {
        return this.preferences.getString(APP_DEC_KEY, "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    public void setEncryptedKey(String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(APP_ENC_KEY, key);
        editor.apply();
    }

    public void setDecryptedKey(String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(APP_DEC_KEY, key);
        editor.apply();
    }

    /**
     * Removes both stored values but keeps this instance usable.
     */
    public void clearPreferences() {
        this.preferences.edit().clear().apply();
    }

    /**
     * After this call the old instance's preferences are null, so only a new getInstance result
     * should be used.
     */
    public void clearInstance() {
        this.preferences = null;
        instance = null;
    }
}
