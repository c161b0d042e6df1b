/*
 * Stand-in for Path's Android Priority Job Queue (com.path.android.jobqueue, 1.3-style API), which
 * Maven Central does not serve in the version the app calls. Only the members the app uses.
 */
package com.path.android.jobqueue;

/**
 * A job's answer to a failed run: whether the job queue runs it again.
 */
public class RetryConstraint {
    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }
}
