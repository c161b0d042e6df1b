package com.evsato.lio.repository.user;

/**
 * The server refused a follow because the account follows as many users as it may.
 */
public class FollowLimitReachedException extends Exception {

    public FollowLimitReachedException(String message) {
        super(message);
    }
}
