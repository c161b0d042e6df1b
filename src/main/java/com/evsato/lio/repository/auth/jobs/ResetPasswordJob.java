/*
 * Requests a password-reset email for an address without needing a stored token, and posts a
 * FinishedEvent carrying the outcome and the address. onRun reports the server's success flag. A
 * throwable from onRun goes to shouldReRunOnThrowable, which reports failure and stops retries.
 */
package com.evsato.lio.repository.auth.jobs;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.PasswordResetRequestRequest;
import com.evsato.lio.repository.BaseFinishedEvent;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordJob extends Job {

    private final String email;
    private final RestClient restClient;
    private final EventBus eventBus;

    public ResetPasswordJob(Params params, String email, RestClient restClient, EventBus eventBus) {
        super(params);
        this.email = email;
        this.restClient = restClient;
        this.eventBus = eventBus;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Only the email is sent; no access token is involved.
        PasswordResetRequestRequest request = new PasswordResetRequestRequest(email);
        Response<Void> response = restClient.requestPasswordReset(request);
        // The email is echoed in the event, so a subscriber can tell which address the reset was
        // requested for.
        eventBus.post(new FinishedEvent(response.isSuccessful(), email));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {

        eventBus.post(new FinishedEvent(false, email));
        // The failure is reported once and the job is dropped instead of rerun.
        return new RetryConstraint(false);
    }

    @Override
    protected void onCancel() {

    }

    public static class FinishedEvent extends BaseFinishedEvent {
        private String email;

        public FinishedEvent(boolean successful, String email) {
            super(successful);
            this.email = email;
        }

        public String getEmail() {
            return email;
        }
    }
}
