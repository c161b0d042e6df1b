/*
 * Base class for jobs whose requests need a valid access token. When a run fails with
 * RequestUnauthorizedException, it refreshes the token through AuthTokenRefreshBehaviour and asks
 * for a rerun only if the refresh succeeded. Every other failure, and any case BaseJob already
 * answers, goes to the subclass's onError, which supplies the retry decision.
 */
package com.evsato.lio.repository.common;

import android.content.Context;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.repository.BaseJob;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class RequiresAuthenticationJob extends BaseJob {

    private final AuthTokenRefreshBehaviour authBehaviour;
    private boolean authRefreshed;

    protected RequiresAuthenticationJob(Params params, EventBus eventBus, AuthTokenRefreshBehaviour authBehaviour) {
        super(params, eventBus);
        this.authBehaviour = authBehaviour;
    }

    protected RequiresAuthenticationJob(Params params, EventBus eventBus, AuthTokenRefreshBehaviour authBehaviour, Context context) {
        super(params, eventBus, context);
        this.authBehaviour = authBehaviour;
    }

    /**
     * Final, so subclasses can't route around the token handling. A non-null answer from BaseJob
     * wins over the unauthorized check, but that answer itself is discarded and onError's
     * constraint is returned instead.
     */
    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (super.shouldReRunOnThrowable(throwable, runCount, maxRunCount) != null) {
            return onError(throwable, runCount, maxRunCount);
        }
        else if (throwable instanceof RequestUnauthorizedException) {
            Timber.e(throwable, throwable.getMessage());
            // The outcome is stored before the constraint is built, so a subclass can read it
            // through isAuthRefreshed on the rerun.
            authRefreshed = authBehaviour.refreshAuthToken();
            return new RetryConstraint(authRefreshed);
        }
        else {
            return onError(throwable, runCount, maxRunCount);
        }
    }

    protected boolean isAuthRefreshed() {
        return authRefreshed;
    }

    @Override
    protected int getRetryLimit() {
        // A limit of 2 leaves room for the single rerun that a successful token refresh asks for.
        return 2;
    }

    protected abstract RetryConstraint onError(Throwable throwable, int runCount, int maxRunCount);

    /**
     * Posted by AuthTokenRefreshBehaviour when a refresh is rejected or throws.
     */
    public static class LogoutUserEvent {

    }

}
