/*
 * Assembles a JobFactory by passing RepositoryModule.jobFactory ten inputs taken from stored
 * providers. Seven of them are resolved to values at the moment get is called, while
 * DomainStorage, JobStatusCallback and IabHelper are passed as Provider objects, so the module
 * method chooses when, or whether, to resolve those. The constructor and create only store the
 * module and the providers. Each get call resolves the providers again and calls the module anew,
 * and a null result ends in a NullPointerException instead of being returned.
 */
package com.evsato.lio.ioc.modules;

import android.content.SharedPreferences;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.JobStatusCallback;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.ui.billing.util.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RepositoryModule_ProvidesJobFactoryFactory implements Factory<JobFactory> {
  private final RepositoryModule module;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RequestFactory> requestFactoryProvider;
  private final Provider<RestClient> restClientProvider;
  private final Provider<AuthTokenRefreshBehaviour> authTokenRefreshBehaviourProvider;
  /**
   * This provider, like jobStatusCallbackProvider and iabHelperProvider, reaches jobFactory as an
   * unresolved Provider rather than as a value.
   */
  private final Provider<DomainStorage> domainStorageProvider;
  private final Provider<FileRepository> fileRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<JobStatusCallback> jobStatusCallbackProvider;
  private final Provider<IabHelper> iabHelperProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Parameter order here must match the order create passes along; several neighbouring parameters
   * have distinct types, so the compiler catches most mix-ups.
   */
  public RepositoryModule_ProvidesJobFactoryFactory(
      RepositoryModule module, 
      Provider<EventBus> eventBusProvider, 
      Provider<RequestFactory> requestFactoryProvider, 
      Provider<RestClient> restClientProvider, 
      Provider<AuthTokenRefreshBehaviour> authTokenRefreshBehaviourProvider, 
      Provider<DomainStorage> domainStorageProvider, 
      Provider<FileRepository> fileRepositoryProvider, 
      Provider<AppPreferences> appPreferencesProvider, 
      Provider<JobStatusCallback> jobStatusCallbackProvider, 
      Provider<IabHelper> iabHelperProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    // Each assert is active only with assertions enabled; without them a null provider is stored
    // and fails when get calls it, or, for the three providers passed on unresolved, when the
    // JobFactory calls it.
    assert module != null;
    this.module = module;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert restClientProvider != null;
    this.restClientProvider = restClientProvider;
    assert authTokenRefreshBehaviourProvider != null;
    this.authTokenRefreshBehaviourProvider = authTokenRefreshBehaviourProvider;
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert jobStatusCallbackProvider != null;
    this.jobStatusCallbackProvider = jobStatusCallbackProvider;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Arguments are built left to right: event bus, request factory, REST client and auth-token
   * refresh behaviour are resolved first, then the domain storage provider goes in as a Provider,
   * then file repository and app preferences are resolved, then the job status callback and
   * IabHelper providers go in unresolved, and the shared preferences are resolved last. Resolving
   * one of the unresolved three here instead would change the jobFactory signature the module has
   * to offer.
   */
  @Override public JobFactory get() {  
    return Preconditions.checkNotNull(
        module.jobFactory(
        eventBusProvider.get(), 
        requestFactoryProvider.get(), 
        restClientProvider.get(), 
        authTokenRefreshBehaviourProvider.get(), 
        domainStorageProvider, 
        fileRepositoryProvider.get(), 
        appPreferencesProvider.get(), 
        jobStatusCallbackProvider, 
        iabHelperProvider, 
        sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same object as the constructor; an explicit static entry point, with arguments in
   * the same order.
   */
  public static Factory<JobFactory> create(
      RepositoryModule module, 
      Provider<EventBus> eventBusProvider, 
      Provider<RequestFactory> requestFactoryProvider, 
      Provider<RestClient> restClientProvider, 
      Provider<AuthTokenRefreshBehaviour> authTokenRefreshBehaviourProvider, 
      Provider<DomainStorage> domainStorageProvider, 
      Provider<FileRepository> fileRepositoryProvider, 
      Provider<AppPreferences> appPreferencesProvider, 
      Provider<JobStatusCallback> jobStatusCallbackProvider, 
      Provider<IabHelper> iabHelperProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new RepositoryModule_ProvidesJobFactoryFactory(
        module, 
        eventBusProvider, 
        requestFactoryProvider, 
        restClientProvider, 
        authTokenRefreshBehaviourProvider, 
        domainStorageProvider, 
        fileRepositoryProvider, 
        appPreferencesProvider, 
        jobStatusCallbackProvider, 
        iabHelperProvider, 
        sharedPreferencesProvider);
  }
}
