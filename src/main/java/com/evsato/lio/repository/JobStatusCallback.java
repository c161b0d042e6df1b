/*
 * Callback for a job's start, end and error, plus a nested Empty implementation that only logs the
 * job's simple class name.
 */
package com.evsato.lio.repository;

import com.path.android.jobqueue.Job;

import timber.log.Timber;

public interface JobStatusCallback {
  void onJobStart(Job job);

  void onJobEnd(Job job);

  void onJobError(Job job);

  class Empty implements JobStatusCallback {

    @Override public void onJobStart(Job job) {
      // All three use Timber.e, so routine starts and ends are logged at error level.
      Timber.e("Job start: %s", job.getClass().getSimpleName());
    }

    @Override public void onJobEnd(Job job) {
      Timber.e("Job end: %s", job.getClass().getSimpleName());
    }

    @Override public void onJobError(Job job) {
      Timber.e("Job error: %s", job.getClass().getSimpleName());
    }
  }
}
