/*
 * Location contract: receive coordinates, open settings, request permissions, report attachment.
 */
package com.evsato.lio.ui.discover;

import com.evsato.lio.ui.IView;

public interface LocationView extends IView {
  void updateLocation(float latitude, float longitude);
  void openLocationSettings();
  void requestLocationPermissions();
  boolean isAttached();
}
