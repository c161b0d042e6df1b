/*
 * Starts a version check by taking a job from the JobFactory and queueing it on the JobManager
 * without waiting. The result arrives later as an EventBus event.
 */
package com.evsato.lio.repository.version;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.repository.JobFactory;

public class RequiredVersionRepositoryImpl implements RequiredVersionRepository {
    private final JobManager jobManager;
    private final JobFactory jobFactory;

    public RequiredVersionRepositoryImpl(JobManager jobManager, JobFactory jobFactory) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
    }

    @Override
    public void requireVersion(int versionCode) {
        jobManager.addJobInBackground(jobFactory.getVersion(versionCode));
    }
}
