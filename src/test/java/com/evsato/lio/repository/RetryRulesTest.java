/*
 * Runs jobs on a real JobManager built from the Robolectric application, with a private EventBus
 * and Proxy-made RestClient and DomainStorage, so neither network nor database is touched. AuthJob
 * throws the chosen throwable on its first run only; LocalJob throws on every run. Which retry
 * path the queue took shows in the jobs' run, error and cancel counters, in savedTokens, and in
 * the LogoutUserEvent and PoorInternetConnectionEvent collected from the bus. refreshStatus, set
 * before run, decides whether the proxied refreshToken call counts as successful.
 */
package com.evsato.lio.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.AuthToken;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.path.android.jobqueue.config.Configuration;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The retry rules of BaseJob and RequiresAuthenticationJob as the job queue applies them: a
 * refused token is refreshed and the job run again, a rejected refresh logs out, other errors end
 * in onError, a socket timeout is a poor connection, anything else is retried up to the limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryRulesTest {

    private final EventBus eventBus = new EventBus();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Counts saveAuthToken calls on every storage proxy; a successful refresh should save exactly
     * once.
     */
    private final AtomicInteger savedTokens = new AtomicInteger();
    private JobManager jobManager;
    /**
     * Status that refreshToken answers with: 200 lies in FixedResponse's 200..299 success range,
     * 400 does not.
     */
    private int refreshStatus;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // A new queue per test, so jobs left from one test cannot run during the next.
        jobManager = new JobManager(app, new Configuration.Builder(app).build());
        // Only the two @Subscribe methods record events, so other event types never reach the
        // events list.
        eventBus.register(this);
    }

    @Subscribe
    public void onLogout(RequiresAuthenticationJob.LogoutUserEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onPoorConnection(BaseJob.PoorInternetConnectionEvent event) {
        events.add(event);
    }

    @Test
    public void aRefusedTokenIsRefreshedAndTheJobRunsAgain() {
        refreshStatus = 200;
        AuthJob job = new AuthJob(new RequestUnauthorizedException());

        run(job);

        // 2 runs: the first throws RequestUnauthorizedException, the refresh with status 200 saves
        // one token, and the second run returns normally.
        assertEquals(2, job.runs.get());
        assertEquals(1, savedTokens.get());
        assertEquals(0, job.errors.get());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aRejectedRefreshLogsOutAndStops() {
        refreshStatus = 400;
        AuthJob job = new AuthJob(new RequestUnauthorizedException());

        run(job);

        // With 400 the refresh fails: the job is not rerun, nothing is saved, one LogoutUserEvent
        // is posted and the job is cancelled once.
        assertEquals(1, job.runs.get());
        assertEquals(0, savedTokens.get());
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof RequiresAuthenticationJob.LogoutUserEvent);
        assertEquals(1, job.cancels.get());
    }

    @Test
    public void anotherErrorGoesToOnErrorWithoutRefresh() {
        refreshStatus = 200;
        AuthJob job = new AuthJob(new IOException("connection reset"));

        run(job);

        // An IOException skips the refresh; AuthJob.onError counts it and answers
        // RetryConstraint(false), so the job runs only once.
        assertEquals(1, job.runs.get());
        assertEquals(1, job.errors.get());
        assertEquals(0, savedTokens.get());
    }

    @Test
    public void aSocketTimeoutIsAPoorConnectionAndNotRetried() {
        LocalJob job = new LocalJob(new SocketTimeoutException("slow"));

        run(job);

        // A socket timeout ends the job after one run with a cancel and a
        // PoorInternetConnectionEvent, not a retry.
        assertEquals(1, job.runs.get());
        assertEquals(1, job.cancels.get());
        assertTrue(events.get(0) instanceof BaseJob.PoorInternetConnectionEvent);
    }

    @Test
    public void anyOtherThrowableIsRetriedUpToTheLimit() {
        LocalJob job = new LocalJob(new IllegalStateException("broken"));

        run(job);

        // IllegalStateException is rerun until runs reaches RETRY_LIMIT (3); then onCancel runs
        // once and nothing is posted.
        assertEquals(LocalJob.RETRY_LIMIT, job.runs.get());
        assertEquals(1, job.cancels.get());
        assertTrue(events.isEmpty());
    }

    private void run(BaseJob job) {
        // addJobInBackground returns at once; the job runs on the queue's own threads.
        jobManager.addJobInBackground(job);
        // Blocks up to 10000 ms until the queue is empty, and fails the test on timeout. Counters
        // read afterwards are therefore final.
        assertTrue(jobManager.waitForIdle(10000));
    }

    private AuthTokenRefreshBehaviour refreshBehaviour() {
        // Only refreshToken is answered; any other RestClient method throws, so the retry rules
        // can reach the server through refreshToken alone.
        RestClient restClient = (RestClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RestClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("refreshToken")) {
                        // The body is always the same new token; the status alone decides success
                        // through isSuccessful.
                        return new FixedResponse<>(refreshStatus,
                                new AuthTokenResponse("new-access", 3600000L, "new-refresh"));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        // The storage is passed as a method reference, so each call builds a new proxy, but all of
        // them count into the same savedTokens.
        return new AuthTokenRefreshBehaviour(restClient, new RequestFactory("android", "secret"),
                this::storage, eventBus);
    }

    private DomainStorage storage() {
        return (DomainStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DomainStorage.class}, (proxy, method, args) -> {
                    // getAuthToken builds a new token holding the old values on each call.
                    // clearSession is accepted and does nothing; any other method throws.
                    switch (method.getName()) {
                        case "getAuthToken":
                            AuthToken token = new AuthToken();
                            token.setAccessToken("old-access");
                            token.setRefreshToken("old-refresh");
                            return token;
                        case "saveAuthToken":
                            savedTokens.incrementAndGet();
                            return null;
                        case "clearSession":
                            return null;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /** An authenticated job that fails with the given throwable on its first run only. */
    private class AuthJob extends RequiresAuthenticationJob {
        final AtomicInteger runs = new AtomicInteger();
        final AtomicInteger errors = new AtomicInteger();
        final AtomicInteger cancels = new AtomicInteger();
        private final Throwable firstFailure;

        AuthJob(Throwable firstFailure) {
            // The test's own eventBus, so a LogoutUserEvent from the refresh path reaches
            // onLogout.
            super(new Params(1), eventBus, refreshBehaviour());
            this.firstFailure = firstFailure;
        }

        @Override
        public void onRun() throws Throwable {
            // Equal to 1 only on the first call, so every later run returns normally.
            if (runs.incrementAndGet() == 1) {
                throw firstFailure;
            }
        }

        @Override
        protected RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount) {
            errors.incrementAndGet();
            // A false constraint ends the job here, which is why the IOException test sees a
            // single run.
            return new RetryConstraint(false);
        }

        @Override
        protected void onCancel() {
            cancels.incrementAndGet();
        }
    }

    /** A job without its own retry rule that always fails with the given throwable. */
    private class LocalJob extends BaseJob {
        static final int RETRY_LIMIT = 3;
        final AtomicInteger runs = new AtomicInteger();
        final AtomicInteger cancels = new AtomicInteger();
        private final Throwable failure;

        LocalJob(Throwable failure) {
            super(new Params(1), eventBus);
            this.failure = failure;
        }

        @Override
        public void onRun() throws Throwable {
            runs.incrementAndGet();
            throw failure;
        }

        @Override
        protected int getRetryLimit() {
            // The test expects the queue to run the job exactly this many times before cancelling
            // it.
            return RETRY_LIMIT;
        }

        @Override
        protected void onCancel() {
            cancels.incrementAndGet();
        }
    }

    /**
     * A Response with a fixed status and body. Its body string is empty and its raw body is null,
     * so only getStatusCode, isSuccessful and getBody carry data.
     */
    private static class FixedResponse<T> implements Response<T> {
        private final int status;
        private final T body;

        FixedResponse(int status, T body) {
            this.status = status;
            this.body = body;
        }

        @Override
        public int getStatusCode() {
            return status;
        }

        @Override
        public String getBodyString() {
            return "";
        }

        @Override
        public boolean isSuccessful() {
            return status >= 200 && status < 300;
        }

        @Override
        public T getBody() {
            return body;
        }

        @Override
        public ResponseBody getRawBody() {
            return null;
        }
    }
}
