/*
 * Dagger factory that supplies an Intent by handing the Context from its provider to
 * ApplicationModule.createViewsAlarmIntent. A null result is rejected with a NullPointerException
 * that carries the given message.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesIntentAlarmFactory
        implements Factory<Intent> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvidesIntentAlarmFactory(
            ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Intent get() {
        // Each get() reads contextProvider and calls the module again, and nothing is cached here.
        // Any reuse of one Intent therefore depends on how the caller wraps this factory.
        return Preconditions.checkNotNull(
                module.createViewsAlarmIntent(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Intent> create(
            ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvidesIntentAlarmFactory(module, contextProvider);
    }
}
