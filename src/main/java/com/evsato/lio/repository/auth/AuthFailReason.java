/*
 * Lists the reasons an authentication request can fail, each tied to the string resource id of its
 * message, which getMessageResId returns. Some reasons share a message: NETWORK_ERROR and
 * TIMEOUT_ERROR use the same resource, as do DATABASE_ERROR and UNKNOWN. The displayed text alone
 * therefore cannot tell these pairs apart.
 */
package com.evsato.lio.repository.auth;

import com.evsato.lio.R;

public enum AuthFailReason {

    USERNAME_PASSWORD_DONT_MATCH(R.string.msg_username_and_password_do_not_match),
    NETWORK_ERROR(R.string.error_no_network_connection_during_operation),
    DATABASE_ERROR(R.string.error_application_error_database),
    SERVICE_ERROR(R.string.error_application_error_service),
    TIMEOUT_ERROR(R.string.error_no_network_connection_during_operation),
    INVALID_EMAIL_ADDRESS(R.string.msg_sign_up_invalid_email_address),
    USERNAME_ALREADY_USED(R.string.msg_username_already_registered),
    USER_FB_ACCOUNT_DOES_NOT_EXIST(R.string.msg_fb_account_does_not_exist),
    INVALID_USERNAME(R.string.msg_username_is_too_long),
    INVALID_FORMAT_USERNAME(R.string.msg_format_username_is_invalid),
    EMAIL_ALREADY_USED(R.string.msg_email_already_registered),
    PASSPORT_ALREADY_USED(R.string.msg_passport_already_registered),
    PHONE_ALREADY_USED(R.string.msg_phone_already_registered),
    INVALID_PHONE_NUMBER(R.string.msg_phone_number_is_invalid),
    UNKNOWN(R.string.error_application_error_database);

    private int messageResId;

    AuthFailReason(int messageResId) {

        this.messageResId = messageResId;
    }

    public int getMessageResId() {
        return messageResId;
    }
}
