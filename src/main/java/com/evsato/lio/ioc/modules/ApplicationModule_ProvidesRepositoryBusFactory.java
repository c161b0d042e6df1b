/*
 * Dagger factory that returns the greenrobot EventBus from ApplicationModule.provideEventBus,
 * rejecting null with a NullPointerException.
 */
package com.evsato.lio.ioc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationModule_ProvidesRepositoryBusFactory
        implements Factory<EventBus> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesRepositoryBusFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public EventBus get() {
        // Nothing is cached here. Whether every subscriber shares one bus depends on what
        // provideEventBus returns and on any scoping around this factory.
        return Preconditions.checkNotNull(
                module.provideEventBus(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventBus> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesRepositoryBusFactory(module);
    }
}
