/*
 * Supplies the JobStatusCallback from RepositoryModule.jobStatusCallback, which as written yields
 * a new no-op Empty callback on each call.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.JobStatusCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideJobStatusCallbackFactory implements Factory<JobStatusCallback> {

    private final RepositoryModule module;

    public RepositoryModule_ProvideJobStatusCallbackFactory(
            final RepositoryModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public JobStatusCallback get() {
        // A subclass of RepositoryModule may override jobStatusCallback; whatever it returns must
        // not be null, or this throws NullPointerException.
        return Preconditions.checkNotNull(
                module.jobStatusCallback(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<JobStatusCallback> create(
            final RepositoryModule module) {
        return new RepositoryModule_ProvideJobStatusCallbackFactory(module);
    }
}
