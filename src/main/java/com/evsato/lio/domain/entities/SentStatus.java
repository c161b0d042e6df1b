/*
 * Sending states, from pending through sent, failed or cancelled.
 */
package com.evsato.lio.domain.entities;

public enum SentStatus {

    PENDING,
    PROCESSING,
    READY_TO_SEND,
    SENDING,
    SENT,
    FAILED,
    CANCELLED
}
