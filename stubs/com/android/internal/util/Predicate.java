/*
 * Stand-in for the platform's internal com.android.internal.util.Predicate, which Android
 * releases of the last years (and so the runtime Robolectric hosts the app on) no longer hold.
 * Fresco 1.3.0, built against the older platform, calls it to pick cache entries.
 */
package com.android.internal.util;

/**
 * Decides whether a value is accepted.
 */
public interface Predicate<T> {

    boolean apply(T t);
}
