/*
 * Builds a TimeToRefresh on each get() by first pulling a clock from the TimeProvider provider and
 * then passing it to UIModule.provideTimeToRefresh. A null result is rejected with a
 * NullPointerException carrying the given message.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.util.TimeProvider;
import com.evsato.lio.util.TimeToRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideTimeToRefreshFactory implements Factory<TimeToRefresh> {
    private final UIModule module;
    private final Provider<TimeProvider> timeProviderProvider;

    public UIModule_ProvideTimeToRefreshFactory(UIModule module, Provider<TimeProvider> timeProviderProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null argument is
        // stored and fails later with NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert timeProviderProvider != null;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public TimeToRefresh get() {
        // timeProviderProvider.get() runs before the module method on every call, so each
        // TimeToRefresh uses whatever clock the provider yields at that moment.
        return Preconditions.checkNotNull(
                module.provideTimeToRefresh(timeProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimeToRefresh> create(UIModule module, Provider<TimeProvider> timeProviderProvider) {
        return new UIModule_ProvideTimeToRefreshFactory(module, timeProviderProvider);
    }
}
