/*
 * Stand-in for Answers (com.crashlytics.android.answers), which Maven Central does not serve. The
 * events it is given are written to the log; nothing is sent.
 */
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Logs each custom event with its attributes.
 */
public class Answers extends Kit {
    static final String TAG = "Answers";

    /**
     * The registered kit (Crashlytics brings it); throws like the library while Fabric is not
     * initialized.
     */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, event.toString());
    }
}
