/*
 * Background job that downloads the app configuration, saves it in DomainStorage and posts a
 * FinishedEvent with the outcome. It extends BaseJob directly, so an unauthorized response gets no
 * token refresh. A non-successful response is thrown as ConfigNotAvailableException. Whenever
 * BaseJob gives no retry decision, the job gives up, posts FinishedEvent(false) and clears any
 * storage session it opened.
 */
package com.evsato.lio.repository.config;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.ConfigResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.BaseJob;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetConfigJob extends BaseJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    /**
     * Set only in onRun after a successful response, so it is still null when the request itself
     * failed; the error path checks for that before clearing.
     */
    private DomainStorage domainStorage;

    public GetConfigJob(Params params, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider) {
        super(params, eventBus);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
    }

    @Override
    public void onRun() throws Throwable {
        Response<ConfigResponse> response = restClient.getConfig();
        if (response.isSuccessful()) {
            ConfigResponse configResponse = response.getBody();
            domainStorage = storageProvider.get();
            domainStorage.saveConfig(configResponse);
            domainStorage.clearSession();
            eventBus.post(new FinishedEvent(true));
        } else {
            // The status code and raw body go into the message, which shouldReRunOnThrowable logs.
            throw new ConfigNotAvailableException("Response failed with code: " + response.getStatusCode() + "body: " + response.getBodyString());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint retryConstraint = super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        // A non-null constraint from BaseJob is returned untouched, so the failure event and
        // cleanup happen only on the give-up path.
        if (retryConstraint == null) {
            Timber.e(throwable, "runCount: %d maxRunCount %d", runCount, maxRunCount);
            eventBus.post(new FinishedEvent(false));
            if(domainStorage != null) domainStorage.clearSession();
            return new RetryConstraint(false);
        }
        else {
            return retryConstraint;
        }
    }


    public class ConfigNotAvailableException extends Exception {
        public ConfigNotAvailableException(String message) {
            super(message);

        }
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
