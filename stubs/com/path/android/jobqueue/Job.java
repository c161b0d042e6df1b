/*
 * Stand-in for Path's Android Priority Job Queue (com.path.android.jobqueue, 1.3-style API), which
 * Maven Central does not serve in the version the app calls. Only the members the app uses.
 */
package com.path.android.jobqueue;

import android.content.Context;

/**
 * A unit of background work. The JobManager calls onAdded once the job is queued, then onRun on a
 * background thread; when onRun throws it asks shouldReRunOnThrowable (while the run count is
 * below getRetryLimit) and runs the job again if the answer allows, otherwise it calls onCancel.
 */
public abstract class Job {
    public static final int DEFAULT_RETRY_LIMIT = 20;

    private final int priority;
    private final boolean requiresNetwork;
    private final String groupId;
    private transient Context applicationContext;
    private transient volatile int currentRunCount;

    protected Job(Params params) {
        this.priority = params.getPriority();
        this.requiresNetwork = params.doesRequireNetwork();
        this.groupId = params.getGroupId();
    }

    /**
     * Called once the job has been handed to the queue.
     */
    public abstract void onAdded();

    /**
     * The work itself; a throwable counts as a failed run.
     */
    public abstract void onRun() throws Throwable;

    /**
     * Called when the job will not run again after a failure.
     */
    protected abstract void onCancel();

    /**
     * Decides whether a failed run is repeated. A null answer lets the job run again.
     */
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
            int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    protected int getRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }

    public final int getPriority() {
        return priority;
    }

    public final boolean requiresNetwork() {
        return requiresNetwork;
    }

    public final String getRunGroupId() {
        return groupId;
    }

    public final int getCurrentRunCount() {
        return currentRunCount;
    }

    /**
     * The application context of the JobManager the job was added to; null before that.
     */
    public final Context getApplicationContext() {
        return applicationContext;
    }

    final void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    final void setCurrentRunCount(int runCount) {
        this.currentRunCount = runCount;
    }
}
