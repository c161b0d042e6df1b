/*
 * Runs on the IntentService worker thread: builds one SendViewsRequest from the pending views in
 * storage, returns if it holds none, and otherwise separates those views from later ones and sends
 * them. send tries once with the stored token and, on a 401, once more after refreshToken has
 * saved a new token. When sending fails, the request is written back to storage and an alarm is
 * set to broadcast the alarm intent one minute later. The finally block clears the storage session
 * on every path, including the empty return and storage errors.
 */
package com.evsato.lio.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

import com.evsato.lio.AppApplication;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.domain.entities.AuthToken;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.SendViewsRequest;
import com.evsato.lio.net.response.AuthTokenResponse;

import java.io.IOException;

import timber.log.Timber;

/**
 * Started by ViewsAlarmReceiver: sends the message views recorded since the last run to the
 * gateway. Views that could not be sent are stored again and the alarm is set for another try. A
 * rejected token is refreshed once before giving up.
 */
public class ViewsUpdateService extends IntentService {

    /** The alarm request code ViewRepositoryImpl uses, so both set the same alarm. */
    private static final int ALARM_REQUEST_CODE = 31415;
    /**
     * 60 * 1000 ms = 60000 ms, one minute after the failed attempt.
     */
    private static final long RETRY_DELAY_MILLIS = 60 * 1000L;

    /**
     * Package-private so ViewsUpdateService_MembersInjector can set them; they are filled in
     * onCreate.
     */
    DomainStorage domainStorage;
    RequestFactory requestFactory;
    RestClient restClient;
    AlarmManager alarmManager;
    /**
     * The broadcast the retry alarm wraps; scheduleRetry turns it into a PendingIntent.
     */
    Intent alarmIntent;

    public ViewsUpdateService() {
        super("ViewsUpdateService");
    }

    @Override
    public void onCreate() {
        // IntentService calls onHandleIntent only after onCreate, so injecting here fills the
        // fields before any intent is handled.
        super.onCreate();
        ((AppApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            SendViewsRequest request = domainStorage.buildViewsRequest();
            // A null or empty list means nothing was recorded; the finally block still clears the
            // session.
            if (request.getViews() == null || request.getViews().isEmpty()) {
                return;
            }
            // Views recorded while this request is on its way are kept apart from it.
            domainStorage.flushPendingViews();
            if (!send(request)) {
                // Only when send reports failure: the same request is stored back so that a later
                // run sends these views again.
                domainStorage.storeViewsRequest(request);
                scheduleRetry();
            }
        } catch (DomainStorageException e) {
            // A storage error while building, flushing or storing the request is logged, and
            // scheduleRetry is not reached.
            Timber.e(e, "Could not read or store the pending views");
        } finally {
            domainStorage.clearSession();
        }
    }

    private boolean send(SendViewsRequest request) {
        try {
            Response<Void> response = restClient.sendViews(domainStorage.getAuthToken().getAccessToken(), request);
            // Only a 401 leads to a refresh, and at most one: if refreshToken returns false the
            // first response decides the result, and a 401 on the second try is returned as it is.
            if (response.getStatusCode() == 401 && refreshToken()) {
                response = restClient.sendViews(domainStorage.getAuthToken().getAccessToken(), request);
            }
            return response.isSuccessful();
        } catch (IOException | RequestUnauthorizedException e) {
            Timber.e(e, "Could not send the views");
            return false;
        }
    }

    /**
     * Returns true only when the server issues a new token and it is saved; a failing response or
     * a storage error returns false, and the declared exceptions reach send's catch.
     */
    private boolean refreshToken() throws IOException, RequestUnauthorizedException {
        AuthToken authToken = domainStorage.getAuthToken();
        Response<AuthTokenResponse> response =
                restClient.refreshToken(requestFactory.createRefreshTokenRequest(authToken.getRefreshToken()));
        if (!response.isSuccessful()) {
            return false;
        }
        try {
            domainStorage.saveAuthToken(response.getBody());
            return true;
        } catch (DomainStorageException e) {
            Timber.e(e, "Could not store the refreshed token");
            return false;
        }
    }

    private void scheduleRetry() {
        // Same request code as ViewRepositoryImpl's alarm, and FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent, so setting the alarm replaces a pending one instead of adding a
        // second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, ALARM_REQUEST_CODE, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm is due.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_DELAY_MILLIS, pendingIntent);
    }
}
