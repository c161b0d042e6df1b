package com.evsato.lio.util;

/**
 * Null-safe checks on strings.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * True for null, empty, or whitespace only.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
