/*
 * Builds AuthFinishedEvent objects that carry either success or an AuthFailReason, and turns HTTP
 * statuses and response bodies into specific reasons. createFailureEvent delegates to
 * buildFailureEvent, which starts from an UNKNOWN event and overwrites the reason when a rule
 * matches. The 401 rule lives in applyUnauthorizedReason and, when it applies, skips the body
 * checks. On these events, success is read from whether a fail reason is set.
 */
package com.evsato.lio.repository.auth;

import com.evsato.lio.repository.BaseFinishedEvent;

import java.net.HttpURLConnection;

public class AuthEventFactory {

    public AuthFinishedEvent createSuccessEvent() {
        return new AuthFinishedEvent(true);
    }

    private AuthFinishedEvent buildFailureEvent(int status, String response, boolean isFacebook) {
        // Every failure starts as UNKNOWN, so a status that matches no rule, such as 404 or 400,
        // still reports a failure.
        AuthFinishedEvent event = createUnknownErrorEvent();

        // Any 5xx status is reported as a service failure
        if (status >= 500 && status < 600) {
            event.setFailReason(AuthFailReason.SERVICE_ERROR);
        }

        // A true return means the status was 401. Because 401, 409, 412, 422 and the 5xx range are
        // distinct, at most one rule sets the reason.
        if (!applyUnauthorizedReason(status, event, isFacebook)) {

            if (status == HttpURLConnection.HTTP_CONFLICT) {
                // The checks run in order and stop at the first match. A 409 body containing both
                // "username" and "email" yields USERNAME_ALREADY_USED; a 409 body with none of the
                // three words stays UNKNOWN. A null response throws NullPointerException here and
                // in the 412 and 422 checks.
                if (response.contains("username")) {
                    event.setFailReason(AuthFailReason.USERNAME_ALREADY_USED);
                } else if (response.contains("email")) {
                    event.setFailReason(AuthFailReason.EMAIL_ALREADY_USED);
                } else if (response.contains("passport")) {
                    event.setFailReason(AuthFailReason.PASSPORT_ALREADY_USED);
                }
            }

            if (status == 412) {

                if (response.contains("username")) {
                    event.setFailReason(AuthFailReason.INVALID_USERNAME);
                }
            }

            if (status == 422) {
                // emailAddressInvalid is tested before username, so a 422 body that names both
                // maps to INVALID_EMAIL_ADDRESS.
                if (response.contains("emailAddressInvalid")) {
                    event.setFailReason(AuthFailReason.INVALID_EMAIL_ADDRESS);
                } else if (response.contains("username")) {
                    event.setFailReason(AuthFailReason.INVALID_FORMAT_USERNAME);
                }
            }
        }

        return event;
    }

    public AuthFinishedEvent createFailureEvent(int status, String response) {
        // isFacebook is always false here, so a 401 reaching this path becomes
        // USERNAME_PASSWORD_DONT_MATCH and never USER_FB_ACCOUNT_DOES_NOT_EXIST.
        return buildFailureEvent(status, response, false);
    }

    private boolean applyUnauthorizedReason(int status, AuthFinishedEvent event, boolean isFacebook) {
        boolean isClientErrorHandled = false;

        if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (isFacebook) {
                event.setFailReason(AuthFailReason.USER_FB_ACCOUNT_DOES_NOT_EXIST);
            } else {
                event.setFailReason(AuthFailReason.USERNAME_PASSWORD_DONT_MATCH);
            }
            isClientErrorHandled = true;
        }
        return isClientErrorHandled;
    }

    public AuthFinishedEvent createUnknownErrorEvent() {
        AuthFinishedEvent result = new AuthFinishedEvent(false);
        result.setFailReason(AuthFailReason.UNKNOWN);
        return result;
    }

    public AuthFinishedEvent createDatabaseErrorEvent() {
        AuthFinishedEvent result = new AuthFinishedEvent(false);
        result.setFailReason(AuthFailReason.DATABASE_ERROR);
        return result;
    }

    public AuthFinishedEvent createNetworkErrorEvent() {
        AuthFinishedEvent result = new AuthFinishedEvent(false);
        result.setFailReason(AuthFailReason.NETWORK_ERROR);
        return result;
    }


    public static class AuthFinishedEvent extends BaseFinishedEvent {


        private AuthFailReason failReason;

        public AuthFinishedEvent(boolean success) {
            super(success);
        }

        public AuthFailReason getFailReason() {
            return failReason;
        }

        public void setFailReason(AuthFailReason failReason) {
            this.failReason = failReason;
        }

        @Override
        public boolean getSuccessful() {
            // Success depends only on failReason, not on the flag passed to the constructor.
            // createSuccessEvent sets no reason and reads as successful, while every failure built
            // by this factory sets one.
            return null == failReason;
        }
    }

    public static class AuthFromFacebookEvent extends AuthFinishedEvent {


        /**
         * Shadows the parent's failReason. The overridden accessors and getSuccessful use only
         * this field, and the inherited one is never set.
         */
        private AuthFailReason failReason;

        protected AuthFromFacebookEvent() {
            super(false);
        }

        @Override
        public AuthFailReason getFailReason() {
            return failReason;
        }

        @Override
        public void setFailReason(AuthFailReason failReason) {
            this.failReason = failReason;
        }

        @Override
        public boolean getSuccessful() {
            return null == failReason;
        }
    }
}
