/*
 * Authenticated job that loads nearby people, choosing one of four REST calls from whether a
 * filter is set and whether the coordinates pass LocationUtils.isValidLocation. A successful body
 * is saved to DomainStorage, the session is cleared and FinishedEvent(true) is posted. A
 * non-successful response is thrown as UnsuccessfulResponseException. RequiresAuthenticationJob
 * turns an unauthorized failure into a token refresh and rerun, and routes other failures to
 * onError, which posts FinishedEvent(false) and stops retrying.
 */
package com.evsato.lio.repository.discover;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.NearbyResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;
import com.evsato.lio.repository.messaging.LocationUtils;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetNearbyJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final EventBus eventBus;
    private final Provider<DomainStorage> storageProvider;
    /**
     * Opened in onRun and kept so that onError clears the same session.
     */
    private DomainStorage domainStorage;
    private float latitude;
    private float longitude;
    private String filter;

    public GetNearbyJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider) {
        super(params, eventBus, authBehaviour);
        this.latitude = 0.0f;
        this.longitude = 0.0f;
        this.filter = "";
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
    }

    public GetNearbyJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, float latitude, float longitude) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.filter = "";
    }

    /**
     * The coordinates stay at the float default 0.0, the same values the no-location constructor
     * sets explicitly.
     */
    public GetNearbyJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, String filter) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.filter = filter;
    }

    public GetNearbyJob(Params params, AuthTokenRefreshBehaviour authBehaviour, RestClient restClient, EventBus eventBus, Provider<DomainStorage> storageProvider, String filter, float latitude, float longitude) {
        super(params, eventBus, authBehaviour);
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.storageProvider = storageProvider;
        this.filter = filter;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onRun() throws Throwable {
        domainStorage = storageProvider.get();
        // The access token is read on each run, so a rerun after a token refresh sends the newly
        // saved token.
        String authToken = domainStorage.getAuthToken().getAccessToken();

        Response<NearbyResponse> response;
        boolean hasLocation = LocationUtils.isValidLocation(latitude, longitude);
        // A null filter counts as no filter. With a filter and a valid location getNearbyByArea is
        // used; with a filter only, getNearbyUsers; with a location only, getNearbyByLocation;
        // with neither, getNearbyAll.
        if (filter != null && !filter.isEmpty()) {
            if (hasLocation) {
                response = restClient.getNearbyByArea(authToken, filter, latitude, longitude);
            } else {
                response = restClient.getNearbyUsers(authToken, filter);
            }
        } else if (hasLocation) {
            response = restClient.getNearbyByLocation(authToken, latitude, longitude);
        } else {
            response = restClient.getNearbyAll(authToken);
        }

        if (response.isSuccessful()) {
            domainStorage.saveNearby(response.getBody());
            domainStorage.clearSession();
            eventBus.post(new FinishedEvent(true));
        } else {
            throw new UnsuccessfulResponseException(response);
        }
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e(throwable, throwable.getMessage());
        domainStorage.clearSession();
        eventBus.post(new FinishedEvent(false));
        // Returning false ends the job after one failure event; non-auth failures are not rerun.
        return new RetryConstraint(false);
    }

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }
}
