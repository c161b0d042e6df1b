/*
 * Compares two integer versions, returning true only when the first is strictly lower.
 */
package com.evsato.lio.domain.util;

public class CheckVersion {
    public static boolean isLessThan(int v1, int v2) {
        return v1 < v2;
    }
}
