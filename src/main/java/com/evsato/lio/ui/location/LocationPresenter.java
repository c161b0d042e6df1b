/*
 * Relays location events from its own LocationProvider to a LocationView. The view starts location
 * or checks permission through this presenter, passing a Context. The provider posts its results
 * on the shared EventBus, and the three subscriber methods, run on the main thread, turn each
 * event into one view call. Events reach these methods only while this presenter is registered on
 * that bus.
 */
package com.evsato.lio.ui.location;

import android.content.Context;

import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.discover.LocationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationPresenter extends BasePresenter<LocationView> {

    private LocationProvider locationProvider;

    public LocationPresenter( final LocationView view,final EventBus eventBus) {
        super(view, eventBus);
        this.locationProvider = new LocationProvider(eventBus);
    }

    public void startLocation(Context context) {
        locationProvider.startLocation(context);
    }

    public void checkPermissions(Context context) {
        locationProvider.checkPermissions(context);
    }

    public void release(){
        // After this call, startLocation, checkPermissions and isStarted dereference a null
        // provider, so none of them may be called again.
        locationProvider = null;
    }

    public boolean isStarted(){
        return locationProvider.isStarted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationReceived(final LocationProvider.LocationReceived locationReceived) {
        // A fix that arrives after the view has detached is dropped. The event carries no
        // coordinates, so they are read back from the provider.
        if (view.isAttached()) {
            final double longitude = locationProvider.getLongitude();
            final double latitude = locationProvider.getLatitude();
            // Longitude is the first argument and latitude the second, and both doubles are
            // narrowed to float.
            view.updateLocation((float) longitude, (float) latitude);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionForLocation( final LocationProvider.NoPermissionForLocation noPermission){
        view.requestLocationPermissions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationDisabled(final LocationProvider.LocationDisabled locationDisabled){
        view.openLocationSettings();
    }

}
