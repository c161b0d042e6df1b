/*
 * Background job that sends this device's Firebase push token to the server together with the
 * stored access token. If Firebase has no token yet, the run ends without touching storage or the
 * network. Any error clears the storage session, if one was opened, and gives up without retrying.
 */
package com.evsato.lio.repository.account;

import com.google.firebase.iid.FirebaseInstanceId;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class AssociatedFcmTokenJob extends RequiresAuthenticationJob {
    private final RestClient restClient;
    private final Provider<DomainStorage> storageProvider;
    private DomainStorage storage;

    public AssociatedFcmTokenJob(
            Params params,
            EventBus eventBus,
            AuthTokenRefreshBehaviour authTokenRefreshBehaviour,
            RestClient restClient,
            Provider<DomainStorage> storageProvider) {
        super(params, eventBus, authTokenRefreshBehaviour);
        this.restClient = restClient;
        this.storageProvider = storageProvider;
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int attempts, int maxAttempts) {
        // storage is still null when onRun failed before the provider was called, so this guard
        // avoids calling clearSession() on null.
        if (storage != null) {
            storage.clearSession();
        }
        // false means the job is not retried after a failure.
        return new RetryConstraint(false);
    }

    @Override
    public void onRun() throws Throwable {
        String instanceId = FirebaseInstanceId.getInstance().getToken();
        // A null token returns before storage is opened, so no session needs clearing on this
        // path.
        if (instanceId == null) {
            return;
        }

        storage = storageProvider.get();
        restClient.associatePushToken(storage.getAuthToken().getAccessToken(), instanceId);
        storage.clearSession();
    }
}
