/*
 * Background job that downloads the account, saves it to local storage, tags crash and monitoring
 * reports with the user's identity, and reports progress both to a JobStatusCallback and through a
 * FinishedEvent on the event bus. The callback gets onJobStart first, then onJobEnd after saving,
 * or onJobError on failure. A SharedPreferences flag decides whether the event carries the stored
 * onboarding value. Failures post an unsuccessful event and are not retried.
 */
package com.evsato.lio.repository.account;

import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.newrelic.agent.android.NewRelic;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.ApiUser;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.JobStatusCallback;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;

import io.fabric.sdk.android.Fabric;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetAccountJob extends RequiresAuthenticationJob {
    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage storage;
    /**
     * Receives the start, end and error notifications for this one job; supplied through the
     * constructor.
     */
    private JobStatusCallback callback;
    private final SharedPreferences preferences;

    public GetAccountJob(Params params,
                         AuthTokenRefreshBehaviour authTokenRefreshBehaviour,
                         RestClient restClient,
                         EventBus eventBus,
                         Provider<DomainStorage> storageProvider,
                         JobStatusCallback callback,
                         SharedPreferences preferences) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.callback = callback;
        this.preferences = preferences;
    }

    @Override
    public void onRun() throws Throwable {
        callback.onJobStart(this);
        storage = storageProvider.get();
        String token = storage.getAuthToken().getAccessToken();


        Response<AccountResponse> apiResponse = restClient.getAccount(token);

        // onJobError is called here and again by onError after the throw, so an unsuccessful
        // response produces two error calls on the callback.
        if (!apiResponse.isSuccessful()) {
            callback.onJobError(this);
            throw new UnsuccessfulResponseException(apiResponse);
        }

        storage.saveAccount(apiResponse.getBody());
        // Uses the user read back from storage after saving, not the raw response body.
        setCrashlyticsUser(storage.getApiUser());

        callback.onJobEnd(this);

        // The onboarding flag is only reported on the first successful load
        if (!preferences.getBoolean("ON_BOARDING_KEY", false)) {
            // Example: on a fresh install the key is absent and getBoolean returns false, so the
            // event carries the stored account's isOnboarding() value and the key is then set to
            // true. Every later successful run takes the else branch and posts onboarding as
            // false.
            boolean onboarding = storage.getAccount().isOnboarding();
            eventBus.post(new FinishedEvent(true, onboarding));
            // apply() writes asynchronously, and the flag is set only after the event has been
            // posted.
            preferences.edit().putBoolean("ON_BOARDING_KEY", true).apply();
        } else {
            eventBus.post(new FinishedEvent(true));
        }

        storage.clearSession();
    }

    private void setCrashlyticsUser(ApiUser apiUser) {
        // When Fabric.isInitialized() is false, nothing is sent to NewRelic either.
        if (!Fabric.isInitialized()) {
            return;
        }

        // Crashlytics receives the API id as the identifier and the username as the name. NewRelic
        // gets the numeric id as a string, plus both values as attributes.
        Crashlytics.setUserIdentifier(apiUser.getApiId());
        Crashlytics.setUserName(apiUser.getUsername());
        NewRelic.setUserId(String.valueOf(apiUser.getId()));
        NewRelic.setAttribute("apiId", apiUser.getApiId());
        NewRelic.setAttribute("username", apiUser.getUsername());
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int attempts, int maxAttempts) {
        Timber.d("resolveThrowable %s %s", attempts, throwable.getMessage());
        callback.onJobError(this);
        eventBus.post(new FinishedEvent(false));
        storage.clearSession();
        return new RetryConstraint(false);
    }

    /**
     * The two-argument constructor is used only on the first successful load; every other event,
     * including failures, reports onboarding as false.
     */
    public static class FinishedEvent extends BaseFinishedEvent {
        private boolean onboarding;

        public FinishedEvent(boolean successful) {
            super(successful);
            this.onboarding = false;
        }

        public FinishedEvent(boolean successful, boolean onboarding) {
            super(successful);
            this.onboarding = onboarding;
        }

        public boolean getOnboarding() {
            return onboarding;
        }
    }
}
