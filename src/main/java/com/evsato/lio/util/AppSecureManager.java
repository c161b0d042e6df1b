/*
 * Protects one Activity in two ways: it marks the window secure, and it forwards root-detection
 * results to a callback. The results arrive as in-process broadcasts, and startRootDetectorService
 * starts the service that performs the detection.
 */
package com.evsato.lio.util;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;

import com.evsato.lio.receivers.RootDetectorReceiver;
import com.evsato.lio.services.RootDetectorService;
import com.evsato.lio.ui.BaseActivity;

public class AppSecureManager {

  private Activity activity;
  private RootDetectorReceiver rootReceiver;

  public AppSecureManager(Activity activity) {
    this.activity = activity;
  }

  /**
   * FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
   */
  public void enableSecureWindow() {
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);
  }

  public void registerRootDetector(BaseActivity.Callback rootCallback) {
    rootReceiver = new RootDetectorReceiver(rootCallback);
    // Only local broadcasts with exactly this action reach the receiver, and only those sent after
    // this registration.
    IntentFilter intentFilter = new IntentFilter("com.evsato.lio.services.ROOTDETECTION");
    LocalBroadcastManager.getInstance(activity)
        .registerReceiver(rootReceiver, intentFilter);
  }

  public void unregisterRootDetector() {
    // Does nothing if registerRootDetector was never called.
    if (rootReceiver != null) {
      LocalBroadcastManager.getInstance(activity)
          .unregisterReceiver(rootReceiver);
    }
  }

  public void startRootDetectorService() {
    activity.startService(RootDetectorService.newIntent(activity));
  }
}
