/*
 * Obtains the device position and reports it through an EventBus rather than through callbacks.
 * startLocation checks the runtime permission, posts the last known GPS fix or, failing that, the
 * network fix, and registers one listener for later fixes. Each fix is stored in volatile fields
 * before LocationReceived is posted, and subscribers read it back through the getters. A denied
 * permission posts NoPermissionForLocation, and both providers being off posts LocationDisabled.
 */
package com.evsato.lio.ui.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.evsato.lio.repository.messaging.LocationUtils;
import com.evsato.lio.util.PermissionsUtils;

import org.greenrobot.eventbus.EventBus;

public class LocationProvider {

    /**
     * Updates are requested with at least 60 * 1000 = 60000 ms and 100 m between them.
     */
    private static final long MIN_UPDATE_INTERVAL_MS = 60 * 1000;
    private static final float MIN_UPDATE_DISTANCE_M = 100;

    private final EventBus eventBus;
    /**
     * These are written from the listener callback and read by event subscribers, hence volatile.
     * Both stay 0 until the first fix.
     */
    private volatile double latitude = 0;
    private volatile double longitude = 0;
    private LocationListener locationListener;
    private LocationManager locationManager;
    private volatile boolean started = false;

    /**
     * The events carry no payload. Subscribers pull the coordinates from the getters.
     */
    public static class LocationReceived{
        LocationReceived() {}
    }

    public static class NoPermissionForLocation {
        NoPermissionForLocation() {}
    }

    public static class LocationDisabled {}

    public LocationProvider(final EventBus eventBus) {
        this.eventBus = eventBus;
        this.locationListener = new AppLocationListener();
    }

    /**
     * Reads the location from {@link LocationManager#GPS_PROVIDER},
     * falling back to {@link LocationManager#NETWORK_PROVIDER}.
     * */
    public void startLocation(final Context context) {
        if (PermissionsUtils.isRuntimePermissionRequired() && PermissionsUtils.isLocationPermissionDenied(context)) {
            eventBus.post(new NoPermissionForLocation());
        } else {
            // This is set only once the permission check has passed, even if no provider turns out
            // to be enabled.
            started = true;
            // The manager is fetched once and reused on later starts.
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }

            Location location = null;
            // GPS is tried first. If it has a stored fix, that fix is posted right away.
            final boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGPSEnabled) {
                location = getLocation(locationManager, LocationManager.GPS_PROVIDER);
            }
            final boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // The network is consulted only when GPS gave no stored fix. When both are off,
            // nothing is registered and LocationDisabled is posted. With GPS on, no stored fix and
            // the network off, neither branch runs, and only the GPS listener is left waiting.
            if (location == null && isNetworkEnabled) {
                getLocation(locationManager, LocationManager.NETWORK_PROVIDER);
            } else if (!isGPSEnabled && !isNetworkEnabled) {
                eventBus.post(new LocationDisabled());
            }
        }
    }

    /**
     * Registers the shared listener for this provider before posting its stored fix. It returns
     * null when the provider has no fix, which lets the caller fall back to the network provider.
     */
    private Location getLocation(final LocationManager locationManager, final String provider) {
        final Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
        // Later fixes of this provider reach the listener until NearbyFragment stops the updates.
        LocationUtils.trackLocationUpdates(locationManager, locationListener);
        locationManager.requestLocationUpdates(provider, MIN_UPDATE_INTERVAL_MS, MIN_UPDATE_DISTANCE_M, locationListener);
        if (lastKnownLocation != null) {
            updateLocation(lastKnownLocation);
        }
        return lastKnownLocation;
    }

    /**
     * The event is posted only after both fields are written, so a subscriber reading the getters
     * for this event sees this fix unless a newer one has already replaced it.
     */
    private void updateLocation(final Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        eventBus.post(new LocationReceived());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    void checkPermissions(final Context context) {
        if (started && !PermissionsUtils.isPermissionRequestPending() && PermissionsUtils.isRuntimePermissionRequired()
                && !PermissionsUtils.isLocationPermissionDenied(context)) {
        }
    }

    boolean isStarted(){
        return started;
    }



    /**
     * Only position changes are used. Status changes and providers being switched on or off are
     * ignored.
     */
    private class AppLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }


    }
}
