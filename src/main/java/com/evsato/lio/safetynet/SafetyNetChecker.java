/*
 * Decides after each SafetyNet response or request error whether the caller should retry, with
 * separate counters that never reset. Each counter allows two retries. Tracing a run: the first
 * failure gives 1, so it retries, the second gives 2 and retries again, and the third gives 3, so
 * no callback is made.
 */
package com.evsato.lio.safetynet;

public class SafetyNetChecker {
    private int errorRetries;
    private int failureRetries;

    public void handleResponse(SafetyNetResponse responseBody, SafetyNetCheckerCallback callback) {
        if (responseBody == null) {
            retryAfterFailure(callback);
        } else if (responseBody.hasFailed()) {
            retryAfterFailure(callback);
        } else if (!responseBody.isRejected()) {
            callback.onSuccess();
        }
    }

    public void onRequestError(SafetyNetCheckerCallback callback) {
        retryAfterError(callback);
    }

    private void retryAfterFailure(SafetyNetCheckerCallback callback) {
        failureRetries++;
        if (failureRetries < 3) {
            callback.onRetry();
        }
    }

    private void retryAfterError(SafetyNetCheckerCallback callback) {
        errorRetries++;
        if (errorRetries < 3) {
            callback.onRetry();
        }
    }


    public interface SafetyNetCheckerCallback {
        void onSuccess();

        void onRetry();
    }
}
