/*
 * Broadcast receiver that ignores the intent's contents and calls onRootDetected on the
 * BaseActivity.Callback given at construction, for every broadcast it receives.
 */
package com.evsato.lio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsato.lio.ui.BaseActivity;

public class RootDetectorReceiver extends BroadcastReceiver {
  private BaseActivity.Callback callback;

  public RootDetectorReceiver(BaseActivity.Callback callback) {
    this.callback = callback;
  }

  @Override public void onReceive(Context context, Intent intent) {
    callback.onRootDetected();
  }
}
