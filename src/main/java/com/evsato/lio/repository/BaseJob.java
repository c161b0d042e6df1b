/*
 * Base for queued jobs, holding their EventBus and an optional Context. In onAdded, a
 * network-requiring job built with a Context posts NoInternetConnectionEvent if no connection is
 * active, without cancelling itself. In shouldReRunOnThrowable, a SocketTimeoutException posts
 * PoorInternetConnectionEvent and returns a no-retry constraint, while any other throwable returns
 * null.
 */
package com.evsato.lio.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseJob extends Job {
  private final EventBus eventBus;
  /**
   * Null when the two-argument constructor is used, which switches the connectivity check in
   * onAdded off.
   */
  private Context context;

  protected BaseJob(Params params, EventBus eventBus) {
    super(params);
    this.eventBus = eventBus;
  }

  protected BaseJob(Params params, EventBus eventBus, Context context) {
    super(params);
    this.eventBus = eventBus;
    this.context = context;
  }

  // Reports a missing connection as soon as the job is handed over without network.
  @Override public void onAdded() {
    if (requiresNetwork() && context != null) {
      final ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      if (connectivityManager != null) {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo means there is no active network, so it counts as disconnected.
        boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (!connected) {
          eventBus.post(new NoInternetConnectionEvent());
        }
      }
    }
  }

  @Override protected void onCancel() {
  }

  // A socket timeout is reported as a poor connection and is not retried.
  @Override
  protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
      int maxRunCount) {
    RetryConstraint retryConstraint = null;

    if (throwable instanceof SocketTimeoutException) {
      eventBus.post(new PoorInternetConnectionEvent());
      retryConstraint = new RetryConstraint(false);
    }

    return retryConstraint;
  }

  /**
   * Non-static inner classes: each event holds a reference to the posting job, and subscribers
   * match on these nested types.
   */
  public class PoorInternetConnectionEvent {
  }

  public class NoInternetConnectionEvent {
  }
}
