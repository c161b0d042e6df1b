/*
 * Wraps the app's main SharedPreferences file with typed getters and setters for onboarding,
 * gender filter, location, deep link, installed version and trial flags. Each access fetches the
 * preferences file from the context, so the class keeps no state other than the context. Getters
 * return fixed defaults when a key was never written: false, an empty string, 0 or 0.0. Setters
 * write with apply, so readers in the process see new values at once while the disk write happens
 * in the background.
 */
package com.evsato.lio.domain.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsato.lio.ui.models.CoordinatesLocation;

public class AppPreferences {
    private static final String APP_MAIN_PREFS = "APP_MAIN_PREFS";
    private static final String APP_ONBOARDING_KEY = "APP_ONBOARDING_KEY";

    private static final String APP_GENDER_FILTER_KEY = "APP_GENDER_FILTER_KEY";

    private static final String APP_LOCATION_PERMISSIONS_KEY = "APP_LOCATION_PERMISSIONS_KEY";
    private static final String APP_LOCATION_LATITUDE_KEY = "APP_LOCATION_LATITUDE_KEY";
    private static final String APP_LOCATION_LONGITUDE_KEY = "APP_LOCATION_LONGITUDE_KEY";
    private static final String APP_LOCATION_ARE_COORDINATES_KEY = "APP_LOCATION_ARE_COORDINATES_KEY";
    /**
     * The only instance state; every read or write resolves the preferences file through it.
     */
    private final Context context;

    private static final String APP_DEEP_LINKING_USERNAME = "APP_DEEP_LINKING_USERNAME";
    private static final String APP_DEEP_LINKING_ACTION = "APP_DEEP_LINKING_ACTION";
    private static final String IS_APP_DEEP_LINKING = "IS_APP_DEEP_LINKING";

    private static final String PREVIOUS_INSTALLED_VERSION = "PREVIOUS_INSTALLED_VERSION";

    private static final String SUBSCRIPTION_TRIAL_ENABLED = "SUBSCRIPTION_TRIAL_ENABLED";

    public AppPreferences(Context context) {
        this.context = context;
    }

    public boolean isOnboardingDone() {
        return getPrefs().getBoolean(APP_ONBOARDING_KEY, false);
    }

    public void setOnboardingDone() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(APP_ONBOARDING_KEY, true);
        editor.apply();
    }

    /**
     * Removes every key in the main file, so all getters fall back to their defaults.
     */
    public void clearAll() {
        getPrefs().edit().clear().apply();
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(APP_MAIN_PREFS, Context.MODE_PRIVATE);
    }

    public String getGenderFilter() {
        return getPrefs().getString(APP_GENDER_FILTER_KEY, "");
    }

    public boolean hasLocationPermissions() {
        return getPrefs().getBoolean(APP_LOCATION_PERMISSIONS_KEY, false);
    }

    /**
     * The flag is written together with both coordinates, so areCoordinatesSaved can tell stored
     * values from the 0.0 defaults.
     */
    public void saveCoordinates(float latitude, float longitude) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putFloat(APP_LOCATION_LATITUDE_KEY, latitude);
        editor.putFloat(APP_LOCATION_LONGITUDE_KEY, longitude);
        editor.putBoolean(APP_LOCATION_ARE_COORDINATES_KEY, true);
        editor.apply();
    }

    public boolean areCoordinatesSaved() {
        return getPrefs().getBoolean(APP_LOCATION_ARE_COORDINATES_KEY, false);
    }

    /**
     * Returns 0.0, 0.0 when nothing was saved, which looks like a real location; callers should
     * check areCoordinatesSaved first.
     */
    public CoordinatesLocation getCoordinates() {
        final float UNINITIALIZED_COORDINATE = 0.0f;
        SharedPreferences preferences = getPrefs();
        return new CoordinatesLocation(
                preferences.getFloat(APP_LOCATION_LATITUDE_KEY, UNINITIALIZED_COORDINATE),
                preferences.getFloat(APP_LOCATION_LONGITUDE_KEY, UNINITIALIZED_COORDINATE));
    }

    /**
     * Username, action and the flag are written in one apply, so they change together.
     */
    public void setDeepLink(String username, String action) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(APP_DEEP_LINKING_USERNAME, username);
        editor.putString(APP_DEEP_LINKING_ACTION, action);
        editor.putBoolean(IS_APP_DEEP_LINKING, true);
        editor.apply();
    }

    /**
     * Resets the flag and blanks both strings, so the getters return the same values as when no
     * deep link was ever set.
     */
    public void clearDeepLink() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(IS_APP_DEEP_LINKING, false);
        editor.putString(APP_DEEP_LINKING_USERNAME, "");
        editor.putString(APP_DEEP_LINKING_ACTION, "");
        editor.apply();
    }

    public boolean isDeepLinking() {
        return getPrefs().getBoolean(IS_APP_DEEP_LINKING, false);
    }

    public String getDeepLinkUsername() {
        return getPrefs().getString(APP_DEEP_LINKING_USERNAME, "");
    }

    public String getDeepLinkAction() {
        return getPrefs().getString(APP_DEEP_LINKING_ACTION, "");
    }

    /**
     * Returns 0 when no version has been stored yet.
     */
    public int getPreviousInstalledVersion() {
        return getPrefs().getInt(PREVIOUS_INSTALLED_VERSION, 0);
    }

    public void setPreviousInstalledVersion(int previousInstalledVersion) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(PREVIOUS_INSTALLED_VERSION, previousInstalledVersion);
        editor.apply();
    }

    public void setSubscriptionTrialEnabled(boolean isEnabled) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(SUBSCRIPTION_TRIAL_ENABLED, isEnabled);
        editor.apply();
    }
}
