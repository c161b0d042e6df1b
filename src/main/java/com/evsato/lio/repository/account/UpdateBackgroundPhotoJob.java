/*
 * Uploads a background photo as a JPEG for the signed-in user and reports the result as a
 * FinishedEvent on the event bus. onRun gets a DomainStorage from the provider, reads the access
 * token from it and sends photoFile through the REST client. A successful response clears the
 * session and posts true; any other response is thrown as UnsuccessfulResponseException. onError
 * posts false, clears the session through the domainStorage field that onRun set, and asks the job
 * queue not to run the job again.
 */
package com.evsato.lio.repository.account;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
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

public class UpdateBackgroundPhotoJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    File photoFile;
    /**
     * Null until onRun fetches it from the provider; onError reads it afterwards.
     */
    DomainStorage domainStorage;


    public UpdateBackgroundPhotoJob(Params params, AuthTokenRefreshBehaviour authTokenRefreshBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, File photoFile) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.photoFile = photoFile;
    }


    @Override
    public void onRun() throws Throwable {

        // Fetched on each run rather than in the constructor, and kept in a field so that onError
        // clears the session of the same storage.
        domainStorage = storageProvider.get();

        String authtoken = domainStorage.getAuthToken().getAccessToken();
        Response<Void> response = restClient.uploadBackgroundPhoto(authtoken, photoFile, "image/jpeg", eventBus);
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
        // A false constraint tells the job queue not to retry, so a failed upload is reported once
        // and then dropped.
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean success) {
            super(success);
        }

    }

}
