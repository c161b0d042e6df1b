/*
 * On any broadcast it receives, starts ViewsUpdateService with an explicit intent carrying no
 * extras or data from the received intent.
 */
package com.evsato.lio.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ViewsAlarmReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    Intent service = new Intent(context, ViewsUpdateService.class);
    context.startService(service);
  }
}
