/*
 * Supplies the onboarding SharedPreferences by resolving the Context provider and passing the
 * Context to RepositoryModule.onboardingPreferences. This class can call that package-private
 * method because it sits in the same package.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GetOnboardingSharedPreferencesFactory implements Factory<SharedPreferences> {

    private final RepositoryModule module;
    private final Provider<Context> context;

    public RepositoryModule_GetOnboardingSharedPreferencesFactory(
            final RepositoryModule module,
            final Provider<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public SharedPreferences get() {
        // The Context is resolved again on each get; a null preferences object from the module is
        // rejected here with a NullPointerException rather than passed on.
        return Preconditions.checkNotNull(
                module.onboardingPreferences(context.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<SharedPreferences> create(
            final RepositoryModule module,
            final Provider<Context> context) {
        return new RepositoryModule_GetOnboardingSharedPreferencesFactory(module, context);
    }
}
