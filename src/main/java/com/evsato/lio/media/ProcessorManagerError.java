/*
 * Immutable event holding one message, posted on the EventBus when media processing fails.
 */
package com.evsato.lio.media;

public class ProcessorManagerError {
    private final String message;

    public ProcessorManagerError(final String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
