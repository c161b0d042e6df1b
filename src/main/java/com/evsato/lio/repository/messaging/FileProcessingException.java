package com.evsato.lio.repository.messaging;

/**
 * A message's photo or video could not be prepared for sending.
 */
public class FileProcessingException extends Exception {

    public FileProcessingException(String message) {
        super(message);
    }

    public FileProcessingException(Throwable cause) {
        super(cause);
    }
}
