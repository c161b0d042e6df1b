/*
 * Prepares a welcome video with VideoProcessor, uploads it as MP4 for the signed-in user and
 * reports the result as a FinishedEvent on the event bus. onRun fetches DomainStorage, reads the
 * access token, runs the processor on the file's absolute path and then uploads the same File.
 * Success clears the session and posts true; any other response is thrown as
 * UnsuccessfulResponseException. onError posts false, clears the session through the domainStorage
 * field that onRun set, and asks the job queue not to run the job again.
 */
package com.evsato.lio.repository.account;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.media.VideoProcessor;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import java.io.File;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UpdateWelcomeVideoJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private VideoProcessor videoProcessor;
    File videoFile;
    /**
     * Null until onRun fetches it from the provider; onError relies on the value set there.
     */
    DomainStorage domainStorage;


    public UpdateWelcomeVideoJob(Params params, AuthTokenRefreshBehaviour authTokenRefreshBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, File videoFile, VideoProcessor videoProcessor) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.videoFile = videoFile;
        this.videoProcessor = videoProcessor;
    }


    @Override
    public void onRun() throws Throwable {

        domainStorage = storageProvider.get();

        String authtoken = domainStorage.getAuthToken().getAccessToken();

        // Runs before the upload, and the upload reads videoFile afterwards, so whatever process
        // leaves at that path is what gets sent. If process throws, no upload happens and onError
        // reports the failure.
        videoProcessor.process(videoFile.getAbsolutePath());
        Response<Void> response = restClient.uploadWelcomeVideo(authtoken, videoFile, "video/mp4", eventBus);
        if (response.isSuccessful()) {
            domainStorage.clearSession();
            eventBus.post(new FinishedEvent(true));
        } else throw new UnsuccessfulResponseException(response);

    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int retryCount, int invokeCount) {
        Timber.d("resolveThrowable %s %s", retryCount, throwable.getMessage());
        eventBus.post(new FinishedEvent(false));
        domainStorage.clearSession();
        // No retry, so neither the processing nor the upload is repeated after a failure.
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean success) {
            super(success);
        }

    }

}
