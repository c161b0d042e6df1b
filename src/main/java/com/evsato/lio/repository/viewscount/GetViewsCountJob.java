/*
 * Fetches view counts with the stored access token, maps them to a ViewsCountVM for the UI, and
 * saves the raw response. Results reach the ViewsCountCallback on the main thread through
 * MainThread. DomainStorage is taken from the provider on each run, and its session is cleared in
 * a finally block whether the request succeeds, fails or throws. The onError override reports
 * failure and asks for no retry.
 */
package com.evsato.lio.repository.viewscount;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.threading.MainThread;
import com.evsato.lio.domain.threading.MainThreadImpl;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.ViewsCountResponse;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.ui.accountprofile.ViewsCountVM;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GetViewsCountJob extends RequiresAuthenticationJob {

    private final RestClient restClient;
    private final Provider<DomainStorage> storageProvider;
    private final ViewsCountMapper mapper;
    private final MainThread mainThread;
    final ViewsCountCallback callback;

    public GetViewsCountJob(Params params, AuthTokenRefreshBehaviour tokenRefreshBehaviour,
                            RestClient restClient, EventBus eventBus,
                            Provider<DomainStorage> storageProvider,
                            ViewsCountCallback callback) {
        super(params, eventBus, tokenRefreshBehaviour);
        this.restClient = restClient;
        this.storageProvider = storageProvider;
        this.callback = callback;
        // The mapper and the main-thread poster are created here rather than passed in.
        mapper = new ViewsCountMapper();
        mainThread = new MainThreadImpl();
    }

    @Override
    public void onRun() throws Throwable {
        final DomainStorage domainStorage = storageProvider.get();
        try {
            final String token = domainStorage.getAuthToken().getAccessToken();
            final Response<ViewsCountResponse> viewsCountResponse = restClient.getViewsCount(token);

            if(viewsCountResponse.isSuccessful()) {
                // The callback is queued before the body is saved. If saving throws, the UI still
                // gets the counts and the exception leaves onRun.
                ViewsCountVM viewsCount = mapper.map(viewsCountResponse.getBody());
                notifyViewsCount(viewsCount);
                domainStorage.saveViewsCount(viewsCountResponse.getBody());
            } else {
                // A non-successful response reports the error without throwing.
                notifyFailure();
            }
        } finally {
            // clearSession runs after every run, including when the token lookup or request
            // throws.
            domainStorage.clearSession();
        }
    }

    private void notifyFailure() {
        // Both notify methods post to the main thread so that callbacks run there.
        mainThread.post(callback::onError);
    }

    private void notifyViewsCount(ViewsCountVM viewsCount) {
        mainThread.post(() -> callback.onSuccess(viewsCount));
    }

    @Override
    protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
        Timber.d("resolveThrowable %s %s", runCount, throwable.getMessage());
        notifyFailure();
        // RetryConstraint(false) tells the queue not to run this job again.
        return new RetryConstraint(false);
    }

    public interface ViewsCountCallback {
        void onSuccess(ViewsCountVM viewsCountVM);

        void onError();
    }
}
