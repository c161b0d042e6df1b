/*
 * Contract for handing a Runnable over to be run on the app's main thread.
 */
package com.evsato.lio.domain.threading;

public interface MainThread {
    void post(Runnable runnable);
}
