/*
 * Stand-in for Path's Android Priority Job Queue (com.path.android.jobqueue, 1.3-style API), which
 * Maven Central does not serve in the version the app calls. Only the members the app uses.
 */
package com.path.android.jobqueue;

/**
 * The settings a job is added with: its priority (higher runs first), whether it needs a network
 * connection, and the group it runs in (jobs of one group run one at a time, in order).
 */
public class Params {
    private final int priority;
    private boolean requiresNetwork;
    private String groupId;

    public Params(int priority) {
        this.priority = priority;
    }

    /**
     * The job waits until a network connection is available.
     */
    public Params requireNetwork() {
        requiresNetwork = true;
        return this;
    }

    /**
     * Jobs sharing a group id run one after another, never at the same time.
     */
    public Params groupBy(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public boolean doesRequireNetwork() {
        return requiresNetwork;
    }

    public String getGroupId() {
        return groupId;
    }
}
