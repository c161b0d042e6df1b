/*
 * Asks the server whether an email and a username are still free and reports the answer on the
 * event bus. A successful response posts a FinishedEvent with successful set to true and both
 * availability flags copied from the body. An unsuccessful response posts a FinishedFailure
 * holding the message resource id of the fail reason AuthEventFactory derives from the status and
 * body. Thrown errors post a FinishedEvent with successful false and both flags left false, and
 * the job is not retried.
 */
package com.evsato.lio.repository.auth.jobs;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.VerifyAvailableRequest;
import com.evsato.lio.net.response.VerifyUsernameAndEmailAvailableResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.auth.AuthEventFactory;

import org.greenrobot.eventbus.EventBus;

public class VerifyEmailAndUserNameAvailableJob extends Job {

    private final VerifyAvailableRequest verifyAvailableRequest;
    private final RestClient restClient;
    private final EventBus eventBus;
    private final AuthEventFactory authEventFactory;

    public VerifyEmailAndUserNameAvailableJob(VerifyAvailableRequest verifyAvailableRequest, Params params, RestClient restClient, EventBus eventBus, AuthEventFactory authEventFactory) {
        super(params);
        this.verifyAvailableRequest = verifyAvailableRequest;
        this.restClient = restClient;
        this.eventBus = eventBus;
        this.authEventFactory = authEventFactory;
    }

    @Override
    public void onRun() throws Throwable {

        Response<VerifyUsernameAndEmailAvailableResponse> response = restClient.verifyAvailability(verifyAvailableRequest);
        // Created up front with successful false; it is posted only on the success branch, after
        // the flags are filled in.
        FinishedEvent finishedEvent = new FinishedEvent(false);

        if (!response.isSuccessful()) {

            // The factory event is never posted; it only turns status and body into a fail reason,
            // whose message resource id is passed on in FinishedFailure.
            AuthEventFactory.AuthFinishedEvent event = authEventFactory.createFailureEvent(response.getStatusCode(), response.getBodyString());
            eventBus.post(new FinishedFailure(false, event.getFailReason().getMessageResId()));

        } else {

            VerifyUsernameAndEmailAvailableResponse verifyResponse = response.getBody();
            finishedEvent.setEmailAvailable(verifyResponse.isEmailAvailable());
            // successful becomes true only here; both flags stay false until they are copied from
            // the body.
            finishedEvent.setSuccessful(true);
            finishedEvent.setUsernameAvailable(verifyResponse.isUsernameAvailable());
            eventBus.post(finishedEvent);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {

        // The flags keep their default false, so subscribers must check the success flag before
        // reading availability.
        FinishedEvent finishedEvent = new FinishedEvent(false);
        finishedEvent.setSuccessful(false);
        eventBus.post(finishedEvent);
        return new RetryConstraint(false);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public void onAdded() {
    }

    /**
     * Carries a message resource id from the fail reason rather than the raw response, so a
     * subscriber can show the message directly.
     */
    public static class FinishedFailure extends BaseFinishedEvent {

        private final int reason;

        public FinishedFailure(boolean successful, int reason) {
            super(successful);
            this.reason = reason;
        }

        public int getReason() {
            return this.reason;
        }
    }

    public static class FinishedEvent extends BaseFinishedEvent {

        /**
         * Both default to false and are set only when the response is successful.
         */
        boolean emailAvailable;
        boolean usernameAvailable;

        public FinishedEvent(boolean successful) {
            super(successful);
        }

        public boolean getEmailAvailable() {
            return emailAvailable;
        }

        public void setEmailAvailable(boolean emailAvailable) {
            this.emailAvailable = emailAvailable;
        }

        public boolean getUsernameAvailable() {
            return usernameAvailable;
        }

        public void setUsernameAvailable(boolean usernameAvailable) {
            this.usernameAvailable = usernameAvailable;
        }

    }
}
