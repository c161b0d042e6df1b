/*
 * Queues each Runnable on a Handler bound to the main Looper, so it runs later on the main thread
 * rather than inside post.
 */
package com.evsato.lio.domain.threading;

import android.os.Handler;
import android.os.Looper;

public class MainThreadImpl implements MainThread {

    private Handler handler;

    public MainThreadImpl() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
