/*
 * Dagger factory held as a single enum constant, but each get() builds a new SafetyNetChecker. So
 * the checker and its retry counters are not shared.
 */
package com.evsato.lio.safetynet;

import dagger.internal.Factory;

public enum SafetyNetChecker_Factory implements Factory<SafetyNetChecker> {
    INSTANCE;

    @Override
    public SafetyNetChecker get() {
        return newInstance();
    }

    public SafetyNetChecker newInstance() {
        return new SafetyNetChecker();
    }

    public static Factory<SafetyNetChecker> create() {
        return INSTANCE;
    }
}
