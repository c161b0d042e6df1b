/*
 * Dagger members injector for ViewsUpdateService: it holds one Provider per injected field and,
 * for each service instance, asks each provider for a value and writes it into the matching
 * package-private field. The constructor only stores the providers, and create only wraps the
 * constructor.
 */
package com.evsato.lio.services;

import android.app.AlarmManager;
import android.content.Intent;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RestClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the service's storage, request factory, REST client, alarm manager and alarm intent.
 */
public final class ViewsUpdateService_MembersInjector implements MembersInjector<ViewsUpdateService> {
  /**
   * The five providers are read on every injectMembers call, so each injection gets whatever
   * instance its provider returns at that moment.
   */
  private final Provider<DomainStorage> domainStorageProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Intent> alarmIntentProvider;

  public ViewsUpdateService_MembersInjector(
      Provider<DomainStorage> domainStorageProvider,
      Provider<RequestFactory> requestFactoryProvider,
      Provider<RestClient> restClientProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Intent> alarmIntentProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at its first get.
    assert domainStorageProvider != null;
    this.domainStorageProvider = domainStorageProvider;
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert restClientProvider != null;
    this.restClientProvider = restClientProvider;
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert alarmIntentProvider != null;
    this.alarmIntentProvider = alarmIntentProvider;
  }

  public static MembersInjector<ViewsUpdateService> create(
      Provider<DomainStorage> domainStorageProvider,
      Provider<RequestFactory> requestFactoryProvider,
      Provider<RestClient> restClientProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Intent> alarmIntentProvider) {
    return new ViewsUpdateService_MembersInjector(
        domainStorageProvider, requestFactoryProvider, restClientProvider, alarmManagerProvider,
        alarmIntentProvider);
  }

  @Override
  public void injectMembers(ViewsUpdateService instance) {
    // A null service is refused with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order, one get per provider; if a provider throws, the fields
    // after it stay unset.
    instance.domainStorage = domainStorageProvider.get();
    instance.requestFactory = requestFactoryProvider.get();
    instance.restClient = restClientProvider.get();
    instance.alarmManager = alarmManagerProvider.get();
    instance.alarmIntent = alarmIntentProvider.get();
  }
}
