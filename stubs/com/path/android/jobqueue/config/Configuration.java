/*
 * Stand-in for Path's Android Priority Job Queue (com.path.android.jobqueue, 1.3-style API), which
 * Maven Central does not serve in the version the app calls. Only the members the app uses.
 */
package com.path.android.jobqueue.config;

import android.content.Context;

/**
 * Settings of one JobManager: its id (names its threads) and how many jobs it runs at once.
 */
public class Configuration {
    public static final String DEFAULT_ID = "default_job_manager";
    public static final int MAX_CONSUMER_COUNT = 5;

    private final Context appContext;
    private final String id;
    private final int maxConsumerCount;

    private Configuration(Builder builder) {
        this.appContext = builder.appContext;
        this.id = builder.id;
        this.maxConsumerCount = builder.maxConsumerCount;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getId() {
        return id;
    }

    public int getMaxConsumerCount() {
        return maxConsumerCount;
    }

    public static final class Builder {
        private final Context appContext;
        private String id = DEFAULT_ID;
        private int maxConsumerCount = MAX_CONSUMER_COUNT;

        public Builder(Context context) {
            this.appContext = context == null || context.getApplicationContext() == null
                    ? context : context.getApplicationContext();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * At most this many jobs of the manager run at the same time, each on its own thread.
         */
        public Builder maxConsumerCount(int count) {
            this.maxConsumerCount = Math.max(1, count);
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
