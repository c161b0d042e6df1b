/*
 * Stand-in for Path's Android Priority Job Queue (com.path.android.jobqueue, 1.3-style API), which
 * Maven Central does not serve in the version the app calls. Only the members the app uses, plus
 * waitForIdle for tests.
 */
package com.path.android.jobqueue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.path.android.jobqueue.config.Configuration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps added jobs in memory and runs them on background consumer threads, at most
 * {@link Configuration#getMaxConsumerCount()} at a time. The highest priority runs first (in the
 * order added among equals); a job of a group waits while another job of its group runs; a job
 * that requires network waits until the device reports a connection. A failed run is repeated
 * while {@link Job#shouldReRunOnThrowable} allows it and the run count is below the job's retry
 * limit; otherwise the job gets {@link Job#onCancel()}.
 */
public class JobManager {
    private static final String TAG = "JobManager";
    /** How often a consumer looks again for a connection when only network jobs are waiting. */
    private static final long NETWORK_POLL_MS = 500;

    private final Context appContext;
    private final Configuration configuration;
    private final Object lock = new Object();
    private final List<Entry> waiting = new ArrayList<>();
    private final Set<String> runningGroups = new HashSet<>();
    private final ExecutorService adder;
    private int consumerCount;
    /** Jobs handed over and not yet finished (queued, being added, running or waiting to rerun). */
    private int unfinished;
    private long insertionOrder;

    public JobManager(Context context, Configuration configuration) {
        this.appContext = configuration.getAppContext() != null
                ? configuration.getAppContext() : context;
        this.configuration = configuration;
        this.adder = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, configuration.getId() + "-adder");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Adds the job from a background thread, so the caller never waits; onAdded runs there.
     */
    public void addJobInBackground(final Job job) {
        synchronized (lock) {
            unfinished++;
        }
        adder.execute(() -> insert(job));
    }

    /**
     * Waits until every job handed to this manager has finished (run, or cancelled after its
     * failures). Returns false when the time ran out first.
     */
    public boolean waitForIdle(long timeoutMillis) {
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (lock) {
            while (unfinished > 0) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return unfinished == 0;
                }
            }
            return true;
        }
    }

    private void insert(Job job) {
        job.setApplicationContext(appContext);
        try {
            job.onAdded();
        } catch (Throwable t) {
            Log.e(TAG, "onAdded failed for " + job, t);
        }
        synchronized (lock) {
            waiting.add(new Entry(job, insertionOrder++));
            if (consumerCount < configuration.getMaxConsumerCount()
                    && consumerCount < unfinished) {
                startConsumer(consumerCount++);
            }
            lock.notifyAll();
        }
    }

    private void startConsumer(int number) {
        Thread thread = new Thread(this::consume, configuration.getId() + "-consumer-" + number);
        thread.setDaemon(true);
        thread.start();
    }

    private void consume() {
        while (true) {
            Entry entry;
            synchronized (lock) {
                while ((entry = takeNext()) == null) {
                    try {
                        lock.wait(hasNetworkJobWaiting() ? NETWORK_POLL_MS : 0);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (entry.job.getRunGroupId() != null) {
                    runningGroups.add(entry.job.getRunGroupId());
                }
            }
            boolean runAgain = run(entry);
            synchronized (lock) {
                if (entry.job.getRunGroupId() != null) {
                    runningGroups.remove(entry.job.getRunGroupId());
                }
                if (runAgain) {
                    waiting.add(entry);
                } else {
                    unfinished--;
                }
                lock.notifyAll();
            }
        }
    }

    /**
     * Runs the job once; returns true when it is to run again.
     */
    private boolean run(Entry entry) {
        final Job job = entry.job;
        final int runCount = ++entry.runCount;
        job.setCurrentRunCount(runCount);
        try {
            job.onRun();
            return false;
        } catch (Throwable throwable) {
            Log.w(TAG, "run " + runCount + " of " + job.getClass().getName() + " failed", throwable);
            boolean runAgain = false;
            final int retryLimit = job.getRetryLimit();
            if (runCount < retryLimit) {
                try {
                    RetryConstraint constraint =
                            job.shouldReRunOnThrowable(throwable, runCount, retryLimit);
                    runAgain = constraint == null || constraint.shouldRetry();
                } catch (Throwable decisionError) {
                    Log.e(TAG, "shouldReRunOnThrowable failed", decisionError);
                }
            }
            if (!runAgain) {
                try {
                    job.onCancel();
                } catch (Throwable cancelError) {
                    Log.e(TAG, "onCancel failed", cancelError);
                }
            }
            return runAgain;
        }
    }

    /** Called with the lock held: the first runnable entry by priority, then order added. */
    private Entry takeNext() {
        Entry best = null;
        Boolean network = null;
        for (Entry entry : waiting) {
            String group = entry.job.getRunGroupId();
            if (group != null && runningGroups.contains(group)) {
                continue;
            }
            if (entry.job.requiresNetwork()) {
                if (network == null) {
                    network = isNetworkAvailable();
                }
                if (!network) {
                    continue;
                }
            }
            if (best == null || entry.job.getPriority() > best.job.getPriority()
                    || (entry.job.getPriority() == best.job.getPriority()
                    && entry.order < best.order)) {
                best = entry;
            }
        }
        if (best != null) {
            waiting.remove(best);
        }
        return best;
    }

    private boolean hasNetworkJobWaiting() {
        for (Entry entry : waiting) {
            if (entry.job.requiresNetwork()) {
                return true;
            }
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        if (appContext == null) {
            return true;
        }
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static final class Entry {
        final Job job;
        final long order;
        int runCount;

        Entry(Job job, long order) {
            this.job = job;
            this.order = order;
        }
    }
}
