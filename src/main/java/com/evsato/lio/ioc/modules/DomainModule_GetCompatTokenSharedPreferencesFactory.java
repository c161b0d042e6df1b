/*
 * Dagger factory that opens the private preferences file named "SharedPreferences". It takes a
 * Context from its provider, passes it to DomainModule.createCompatTokenSharedPreferences and
 * fails with a NullPointerException on a null result.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_GetCompatTokenSharedPreferencesFactory
        implements Factory<SharedPreferences> {
    private final DomainModule module;
    private final Provider<Context> contextProvider;

    public DomainModule_GetCompatTokenSharedPreferencesFactory(
            DomainModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The Context is fetched again on every call. Android returns one SharedPreferences object
        // per file name within a process, so repeated get() calls still see the same stored data.
        return Preconditions.checkNotNull(
                module.createCompatTokenSharedPreferences(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(
            DomainModule module, Provider<Context> contextProvider) {
        return new DomainModule_GetCompatTokenSharedPreferencesFactory(module, contextProvider);
    }
}
