/*
 * Builds the AuthTokenRefreshBehaviour through RepositoryModule.authTokenRefreshBehaviour from a
 * REST client, a request factory, a DomainStorage provider and an event bus. get resolves the REST
 * client, request factory and event bus in argument order. It passes the DomainStorage provider
 * through unresolved, matching the Provider parameter that method declares, and requires a
 * non-null result.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RepositoryModule_ProvidesAuthRefreshBehaviourFactory implements Factory<AuthTokenRefreshBehaviour> {

    private final RepositoryModule module;
    private final Provider<RestClient> restClient;
    private final Provider<RequestFactory> requestFactory;
    /**
     * Forwarded as a Provider, so building this behaviour does not by itself call get on
     * DomainStorage.
     */
    private final Provider<DomainStorage> domainStorage;
    private final Provider<EventBus> eventBus;

    public RepositoryModule_ProvidesAuthRefreshBehaviourFactory(
            final RepositoryModule module,
            final Provider<RestClient> restClient,
            final Provider<RequestFactory> requestFactory,
            final Provider<DomainStorage> domainStorage,
            final Provider<EventBus> eventBus) {
        // These asserts fire only with JVM assertions enabled; otherwise a null restClient,
        // requestFactory or eventBus provider fails with a NullPointerException in get, while a
        // null domainStorage is passed on without error.
        assert module != null;
        this.module = module;
        assert restClient != null;
        this.restClient = restClient;
        assert requestFactory != null;
        this.requestFactory = requestFactory;
        assert domainStorage != null;
        this.domainStorage = domainStorage;
        assert eventBus != null;
        this.eventBus = eventBus;
    }

    @Override
    public AuthTokenRefreshBehaviour get() {
        // Each call resolves the three providers again and builds a new behaviour object; if
        // resolving the REST client throws, the module is never called.
        return Preconditions.checkNotNull(
                module.authTokenRefreshBehaviour(
                        restClient.get(),
                        requestFactory.get(),
                        domainStorage,
                        eventBus.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<AuthTokenRefreshBehaviour> create(
            final RepositoryModule module,
            final Provider<RestClient> restClient,
            final Provider<RequestFactory> requestFactory,
            final Provider<DomainStorage> domainStorage,
            final Provider<EventBus> eventBus) {
        return new RepositoryModule_ProvidesAuthRefreshBehaviourFactory(module, restClient, requestFactory, domainStorage, eventBus);
    }
}
