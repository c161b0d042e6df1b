package com.evsato.lio.repository.messaging;

import android.support.annotation.StringRes;

import com.evsato.lio.R;

/**
 * Why a message upload failed, with the text the upload error notification shows.
 */
public enum SendFailureReason {
    /** The message being answered already has a reply from this account. */
    ALREADY_REPLIED(R.string.upload_error_already_replied),
    /** The account has too few credits for the reply. */
    NOT_ENOUGH_CREDITS(R.string.upload_error_not_enough_credits),
    /** The message or its file is gone. */
    MESSAGE_NOT_FOUND(R.string.upload_error_message_not_found),
    GENERIC_ERROR(R.string.upload_error_generic);

    private final int messageRes;

    SendFailureReason(@StringRes int messageRes) {
        this.messageRes = messageRes;
    }

    @StringRes
    public int getMessageRes() {
        return messageRes;
    }
}
