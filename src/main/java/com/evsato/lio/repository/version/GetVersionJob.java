/*
 * Runs in the background to ask the REST client for the minimum required Android version, compare
 * it with the version given at construction, and post a FinishedEvent on the EventBus. The
 * JobStatusCallback hears when the run starts, ends or errors. A failed HTTP response throws,
 * which hands control to shouldReRunOnThrowable. When the base class gives no retry decision
 * there, the job reports an error, posts a FinishedEvent(false, -1) and stops.
 */
package com.evsato.lio.repository.version;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.VersionRequiredResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.BaseJob;
import com.evsato.lio.repository.JobStatusCallback;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetVersionJob extends BaseJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private int currentVersion;
    private final JobStatusCallback callback;

    public GetVersionJob(Params params, RestClient restClient, EventBus eventBus,
                         int currentVersion, JobStatusCallback callback) {
        super(params, eventBus);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.currentVersion = currentVersion;
        this.callback = callback;
    }

    @Override
    public void onRun() throws Throwable {
        callback.onJobStart(this);

        Response<VersionRequiredResponse> response = restClient.getVersionRequirement();

        // The error is reported before throwing, and the throw leads to shouldReRunOnThrowable, so
        // onJobError can be called again there if retries end.
        if (!response.isSuccessful()) {
            callback.onJobError(this);
            throw new ConfigNotAvailableException("Response failed with code: " + response.getStatusCode() + "body: " + response.getBodyString());
        }

        VersionRequiredResponse body = response.getBody();

        // -1 stands for an unknown required version: with a null body or a NumberFormatException
        // it stays -1 and requiresUpdate stays false. Example: currentVersion 12 with required 15
        // gives true, and required 12 gives false.
        int requiredVersion = -1;
        boolean requiresUpdate = false;
        if(body != null) {
            try {
                requiredVersion = body.getAndroid();
            } catch (NumberFormatException e) {
                Timber.e(e, e.getMessage());
            }
            requiresUpdate = currentVersion < requiredVersion;
        }


        // onJobEnd is called before the event is posted.
        callback.onJobEnd(this);
        eventBus.post(new FinishedEvent(requiresUpdate, requiredVersion));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint nullableConstrain = super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);

        // Null from the base class means it gave no retry decision. Returning
        // RetryConstraint(false) stops the job after posting a failed event, so subscribers still
        // receive a result.
        if(nullableConstrain == null) {
            Timber.e(throwable, "runCount: %d maxRunCount %d", runCount, maxRunCount);
            callback.onJobError(this);
            eventBus.post(new FinishedEvent(false, -1));
            return new RetryConstraint(false);
        } else {
            return nullableConstrain;
        }
    }

    public class ConfigNotAvailableException extends Exception {

        public ConfigNotAvailableException(String configNotAvailableMessage) {
            super(configNotAvailableMessage);
        }
    }


    /**
     * On a normal run the success flag carries requiresUpdate, not whether the request worked. So
     * false with -1 covers both the no-update case and failure.
     */
    public static class FinishedEvent extends BaseFinishedEvent{
        private int androidVersion;

        public FinishedEvent(boolean isSuccess, int androidVersion) {
            super(isSuccess);
            this.androidVersion = androidVersion;
        }

        public int getAndroidVersion() {
            return androidVersion;
        }
    }
}
