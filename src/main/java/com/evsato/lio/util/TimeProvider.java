package com.evsato.lio.util;

/**
 * Source of the current time in milliseconds, so that time-based checks can be driven from tests.
 */
public interface TimeProvider {
    long currentTimeMillis();
}
