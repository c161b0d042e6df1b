/*
 * The nearby tab: a discover list driven by NearbyPresenter, plus location handling through
 * LocationPresenter. The location presenter is registered in onResume, unregistered in onPause,
 * started in onResume when it is not already running, and released in onDestroy. Coordinates it
 * delivers through updateLocation are written to AppPreferences, where NearbyPresenter reads them.
 * When the tab becomes visible, or on a later resume if no context existed then, the fragment may
 * offer a dialog that leads to a location permission request.
 */
package com.evsato.lio.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.evsato.lio.R;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.repository.messaging.LocationUtils;
import com.evsato.lio.ui.location.LocationPresenter;
import com.evsato.lio.util.PermissionsUtils;

import java.text.MessageFormat;

import javax.inject.Inject;

import timber.log.Timber;

public class NearbyFragment
    extends AbstractDiscoverFragment
    implements LocationView {

  @Inject NearbyPresenter nearbyPresenter;
  @Inject LocationPresenter locationPresenter;
  @Inject AppPreferences appPreferences;
  /**
   * Set when the tab became visible before a context existed, so that onResume runs the permission
   * check that could not run then.
   */
  private boolean pendingPermissionCheck = false;

  /**
   * Returns the injected nearbyPresenter through initAdapter, for the base class and this fragment
   * alike.
   */
  @Override
  protected AbstractDiscoverPresenter getPresenter() {
    return initAdapter();
  }

  protected NearbyPresenter initAdapter() {
    return nearbyPresenter;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_nearby;
  }

  @Override
  protected void injectDependencies(UIComponent uiComponent) {
    uiComponent.inject(this);
  }

  @Override
  public void showNoRecommendations() {
    super.showNoRecommendations();
    // The base class shows the empty state first; only the text is then replaced with the nearby
    // message.
    emptyState.setText(getString(R.string.discover_nearby_empty));
  }

  @Override
  public void onDestroyView() {
    LocationUtils.stopLocationUpdates();
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    final Context context = getContext();
    // Unregisters first, then runs the permission check only if the fragment still has a context.
    locationPresenter.unregister();
    if (context != null) {
      locationPresenter.checkPermissions(context);
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    locationPresenter.release();
    super.onDestroy();
  }

  @Override
  public void updateLocation(float latitude, float longitude) {
    // Longitude is passed first to saveCoordinates, and the log prints the same
    // (longitude,latitude) order.
    appPreferences.saveCoordinates(longitude, latitude);
    Timber.d(MessageFormat.format("({0},{1})", longitude, latitude));
  }

  @Override
  public void openLocationSettings() {
    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }

  @Override
  public boolean isAttached() {
    return isAdded();
  }

  @Override
  public void onResume() {
    super.onResume();
    locationPresenter.register();
    // Runs the check that setMenuVisibility deferred. The flag is not cleared here, so it stays
    // set until the next visibility change.
    if (pendingPermissionCheck) {
      checkLocationPermission(getContext());
    }
    // Starts location only when it is not already started, so repeated resumes do not start it
    // twice.
    if (locationPresenter != null && !locationPresenter.isStarted()) {
      locationPresenter.startLocation(getActivity());
    }
  }

  /**
   * The enable-location dialog appears only when all three hold: runtime permissions apply,
   * location permission is not yet granted, and the preference flag is set.
   */
  public void checkLocationPermission(Context context) {
    if (PermissionsUtils.isRuntimePermissionRequired()) {
      if (!PermissionsUtils.hasLocationPermission(context)) {
        if (appPreferences.hasLocationPermissions()) {
          showEnableLocationDialog(context);
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Any single denied result shows a toast and returns before the request code is looked at.
    // Example: results {granted, denied} stop at the second entry and never reach the base class.
    if (grantResults.length > 0) {
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(getActivity(), getString(R.string.location_permissions_denied),
              Toast.LENGTH_LONG).show();
          return;
        }
      }
    }
    switch (requestCode) {
      // Request code 1009 starts location only if at least one result arrived, so an empty result
      // array starts nothing. Other codes go to the base class.
      case 1009:
        if (grantResults.length > 0) {
          locationPresenter.startLocation(getContext());
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  protected void showEnableLocationDialog(Context context) {
    new AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.enable_location_dialog_title))
        .setMessage(context.getString(R.string.enable_location_dialog_description))
        .setNegativeButton(android.R.string.cancel, (dialog, which) ->
            dialog.dismiss())
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          dialog.dismiss();
          requestLocationPermissions();
        })
        .show();
  }

  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    // Visible with a context runs the check at once. Visible without a context defers it to
    // onResume through the flag. Hidden cancels any deferred check.
    if (menuVisible) {
      final Context context = getContext();
      if (context != null) {
        pendingPermissionCheck = false;
        checkLocationPermission(context);
      } else {
        pendingPermissionCheck = true;
      }
    } else {
      pendingPermissionCheck = false;
    }
  }

}
