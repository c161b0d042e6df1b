/*
 * Dagger factory that supplies the SharedPreferences taken from
 * ApplicationModule.getEncryptionPreferences, and throws a NullPointerException if that method
 * yields null.
 */
package com.evsato.lio.ioc.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesSharedPreferencesFactory
        implements Factory<SharedPreferences> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesSharedPreferencesFactory(
            ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        // Takes no Context or other provider. The module method is called with no arguments on
        // every get(), and its result is returned as is.
        return Preconditions.checkNotNull(
                module.getEncryptionPreferences(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(
            ApplicationModule module) {
        return new ApplicationModule_ProvidesSharedPreferencesFactory(module);
    }
}
