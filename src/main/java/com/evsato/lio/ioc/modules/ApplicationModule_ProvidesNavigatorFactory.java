/*
 * Dagger factory that returns the Navigator built by ApplicationModule.provideNavigator, and
 * throws a NullPointerException with the given message if the module returns null.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.ui.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesNavigatorFactory
        implements Factory<Navigator> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesNavigatorFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Navigator get() {
        // No instance is kept, so every get() asks the module again. Whether one Navigator is
        // shared is up to the caller's scoping.
        return Preconditions.checkNotNull(
                module.provideNavigator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Navigator> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesNavigatorFactory(module);
    }
}
