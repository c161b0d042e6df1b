/*
 * Stand-in for Crashlytics (com.crashlytics.android), which Maven Central does not serve. A Fabric
 * kit that brings Answers along, as the library does, and writes what it is given to the log;
 * no crash reports are collected or sent.
 */
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.answers.Answers;

import java.util.Collection;
import java.util.Collections;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Logs the messages and the user details it is given.
 */
public class Crashlytics extends Kit {
    static final String TAG = "Crashlytics";

    private final Answers answers = new Answers();

    private String userIdentifier;
    private String userName;

    @Override
    public Collection<? extends Kit> getKits() {
        return Collections.singletonList(answers);
    }

    /**
     * The registered kit; throws like the library while Fabric is not initialized.
     */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void setUserIdentifier(String identifier) {
        Crashlytics crashlytics = getInstance();
        crashlytics.userIdentifier = identifier;
        Log.d(TAG, "User identifier: " + identifier);
    }

    public static void setUserName(String name) {
        Crashlytics crashlytics = getInstance();
        crashlytics.userName = name;
        Log.d(TAG, "User name: " + name);
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getUserName() {
        return userName;
    }
}
