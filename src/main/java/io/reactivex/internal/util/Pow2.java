package io.reactivex.internal.util;

public final class Pow2 {

    /**
     * Round the capacity up to the next power of two.
     */
    public static int a(final int capacity) {
        // Exact powers stay unchanged: 8 gives 8 and 9 gives 16. The capacity must lie between 1
        // and 2^30.
        return 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
    }

}
