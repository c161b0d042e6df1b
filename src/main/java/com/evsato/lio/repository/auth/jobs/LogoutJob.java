package com.evsato.lio.repository.auth.jobs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.preferences.AppKeyPreferences;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.LogoutRequest;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.util.Obfuscator;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LogoutJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> domainStorageProvider;
    private final FileRepository fileRepository;

    /**
     * Set in onRun and kept in a field so onError can clear the session on the same storage.
     */
    private DomainStorage domainStorage;
    private AppPreferences appPreferences;

    public LogoutJob(Params params, AuthTokenRefreshBehaviour authTokenRefreshBehaviour, RestClient restClient, EventBus eventBus,
            Provider<DomainStorage> domainStorageProvider, FileRepository fileRepository, AppPreferences preferences) {

        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.domainStorageProvider = domainStorageProvider;
        this.fileRepository = fileRepository;
        this.appPreferences = preferences;
    }

    @Override
    public void onRun() throws Throwable {

        // Both tokens are captured before clearDatabase runs, so the server request uses values
        // read before local data is wiped.
        domainStorage = domainStorageProvider.get();
        String accessToken = domainStorage.getAuthToken().getAccessToken();
        String refreshToken = domainStorage.getAuthToken().getRefreshToken();
        // Only the refresh token goes in the request body; the access token is passed separately
        // to the logout call.
        LogoutRequest logoutRequest = new LogoutRequest(refreshToken);

        // Local state is removed before the network call, so the device is logged out even when
        // the server cannot be reached.
        domainStorage.clearDatabase();

        fileRepository.clearFiles();

        // The job base class supplies the application context used by the context-based stores
        // cleared below.
        Context context = getApplicationContext();
        clearAppPreferences();
        clearLocalState(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();

        // Exceptions from the server call are caught and printed, so they do not change the
        // reported result.
        try {
            restClient.logout(accessToken, logoutRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        eventBus.post(new FinishedEvent(true));
        domainStorage.clearSession();
    }

    private void clearAppPreferences() {
        appPreferences.clearAll();
    }

    private void clearLocalState(Context context) {

        AppKeyPreferences appKeyPreferences = AppKeyPreferences.getInstance(context);
        appKeyPreferences.clearPreferences();
        appKeyPreferences.clearInstance();
        appPreferences.clearAll();
        Obfuscator.getInstance(context).clear();
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {

        // Logs the failure, then posts FinishedEvent(false) so subscribers are told even though
        // the wipe may be partial.
        Timber.e(throwable, throwable.getMessage());
        eventBus.post(new FinishedEvent(false));
        domainStorage.clearSession();
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
