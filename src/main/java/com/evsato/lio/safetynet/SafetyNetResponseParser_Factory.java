/*
 * Dagger factory that builds a new SafetyNetResponseParser on each get(), with Gson pulled from
 * the provider at that moment.
 */
package com.evsato.lio.safetynet;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafetyNetResponseParser_Factory implements Factory<SafetyNetResponseParser> {

    private final Provider<Gson> gsonProvider;

    public SafetyNetResponseParser_Factory(Provider<Gson> gsonProvider) {
        // Java assert runs only when assertions are enabled, so this null check may not happen.
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public SafetyNetResponseParser get() {
        return newInstance();
    }

    public SafetyNetResponseParser newInstance() {
        return new SafetyNetResponseParser(gsonProvider.get());
    }

    /**
     * Each call returns a new factory wrapping the given provider.
     */
    public static Factory<SafetyNetResponseParser> create(Provider<Gson> gsonProvider) {
        return new SafetyNetResponseParser_Factory(gsonProvider);
    }
}
