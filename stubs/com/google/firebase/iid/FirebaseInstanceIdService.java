/*
 * Stand-in for FirebaseInstanceIdService (com.google.firebase.iid), the one class of firebase-iid
 * that no version served by Maven Central still holds. A Service that hands the token-refresh
 * event to onTokenRefresh; the host (here Robolectric or a test) starts it with that event or
 * calls onTokenRefresh itself.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Calls {@link #onTokenRefresh()} for each start with the instance-id event, then stops itself
 * when no later start is pending.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * The action of the intent the host starts this service with when the token changes.
     */
    public static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /**
     * Called when the instance-id token has changed; subclasses send the new token on.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
