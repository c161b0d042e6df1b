/*
 * Broadcast receiver that, for each broadcast, injects itself through the application's component
 * and then asks the messaging repository to prune files.
 */
package com.evsato.lio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsato.lio.AppApplication;
import com.evsato.lio.repository.messaging.MessagingRepository;

public class PruneFilesReceiver extends BroadcastReceiver {
  MessagingRepository messagingRepository;

  @Override public void onReceive(Context context, Intent intent) {
    final AppApplication app = (AppApplication) context.getApplicationContext();
    // Must run first, because the field is null until injection fills it.
    app.getAppComponent().inject(this);

    messagingRepository.pruneFiles();
  }
}
