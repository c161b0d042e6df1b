package com.evsato.lio.repository.messaging;

import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Location helpers for messages and nearby searches. 0,0 stands for "no location".
 */
public final class LocationUtils {

    private static LocationManager locationManager;
    private static LocationListener locationListener;

    private LocationUtils() {
    }

    public static boolean isValidLocation(float latitude, float longitude) {
        return !(latitude == 0f && longitude == 0f)
                && latitude >= -90f && latitude <= 90f
                && longitude >= -180f && longitude <= 180f;
    }

    /**
     * Remembers the listener that receives updates from the manager, so that
     * stopLocationUpdates can end them.
     */
    public static synchronized void trackLocationUpdates(LocationManager manager, LocationListener listener) {
        stopLocationUpdates();
        locationManager = manager;
        locationListener = listener;
    }

    /**
     * Ends the location updates registered through trackLocationUpdates, if any.
     */
    public static synchronized void stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
        locationListener = null;
    }
}
