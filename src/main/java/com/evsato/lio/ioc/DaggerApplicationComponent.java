/*
 * Builds and holds the application's object graph. The Builder collects module instances, the
 * private constructor runs initialize once, and initialize creates a Provider for every
 * dependency. The providers are assigned in an order where each one exists before any later
 * factory that takes it. Nothing is constructed during this wiring: objects are built when a
 * getter or injector first calls get(). Providers wrapped in ScopedProvider cache their first
 * result, so one component shares one instance of each, while the others go back to their factory
 * on every get().
 */
package com.evsato.lio.ioc;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.path.android.jobqueue.JobManager;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.evsato.lio.analytics.AnalyticEndpointsFilter;
import com.evsato.lio.analytics.AnalyticsTracker;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.impl.AccountDBOperations;
import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.AssetViewDBOperations;
import com.evsato.lio.domain.impl.AuthTokenDBOperations;
import com.evsato.lio.domain.impl.ConfigDBOperations;
import com.evsato.lio.domain.impl.MessageDBOperations;
import com.evsato.lio.domain.impl.PagedDataDBOperations;
import com.evsato.lio.domain.impl.PassportDBOperations;
import com.evsato.lio.domain.impl.ProductDBOperations;
import com.evsato.lio.domain.impl.TransactionDBOperations;
import com.evsato.lio.domain.impl.UserDBOperations;
import com.evsato.lio.domain.impl.UserRelationshipDBOperations;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ioc.modules.AnalyticsModule;
import com.evsato.lio.ioc.modules.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import com.evsato.lio.ioc.modules.ApplicationModule;
import com.evsato.lio.ioc.modules.ApplicationModule_GetThumbnailFileFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_GetThumbnailPathFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvideAccountModelMapperFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvideEncryptionKeyFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvideGsonFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvideSupePreferencesFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesAlarmManagerFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesContextFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesEncryptionKeyFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesIabHelperFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesIntentAlarmFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesNavigatorFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesPNConfigurationFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesPubNubFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesRepositoryBusFactory;
import com.evsato.lio.ioc.modules.ApplicationModule_ProvidesSharedPreferencesFactory;
import com.evsato.lio.ioc.modules.DomainModule;
import com.evsato.lio.ioc.modules.DomainModule_GetAccountDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetAssetDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetAssetViewDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetAuthTokenDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetCompatTokenSharedPreferencesFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetConfigDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetMessageDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetPagedDataDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetPassportDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetProductDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetTransactionDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetUserDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_GetUserRelationshipDBOperationsFactory;
import com.evsato.lio.ioc.modules.DomainModule_ProvidesDomainStorageFactory;
import com.evsato.lio.ioc.modules.DomainModule_ProvidesRealmConfigurationFactory;
import com.evsato.lio.ioc.modules.NetModule;
import com.evsato.lio.ioc.modules.NetModule_ProvidesAnalyticEndpointsFilterFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesAnalyticInterceptorFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesApiServiceFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesAssetDownloadServiceFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesChuckLoggingInterceptorFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesConverterFactoryFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesHeadersInterceptorFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesLoggingInterceptorFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesOkayHttpClientForApisFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesOkayHttpClientForAssetDownloadsFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesOkayHttpClientForPublishingFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesOkayHttpClientForViewFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesPublishApiServiceFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesRequestFactoryFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesRestClientFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesRetrofitForApisFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesRetrofitForDownloadingAssetsFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesRetrofitForPublishApisFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesRetrofitForViewFactory;
import com.evsato.lio.ioc.modules.NetModule_ProvidesViewsServiceFactory;
import com.evsato.lio.ioc.modules.RepositoryModule;
import com.evsato.lio.ioc.modules.RepositoryModule_GetOnboardingSharedPreferencesFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvideJobStatusCallbackFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesAccountRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesAuthRefreshBehaviourFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesConfigRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesDiscoverRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesDownloadsJobManagerFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesFileRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesIndividualDownloadsJobManagerFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesJobFactoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesJobManagerFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesLoginEventFactoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesLoginRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesMessagingRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesPurchasesRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesRequiredVersionRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesUserRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_ProvidesViewRepositoryFactory;
import com.evsato.lio.ioc.modules.RepositoryModule_TransactionRepositoryFactory;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.impl.ApiService;
import com.evsato.lio.net.impl.AssetDownloadService;
import com.evsato.lio.net.impl.PublishApiService;
import com.evsato.lio.receivers.PruneFilesReceiver;
import com.evsato.lio.receivers.PruneFilesReceiver_MembersInjector;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.JobStatusCallback;
import com.evsato.lio.repository.account.AccountModelMapper;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.repository.transaction.TransactionRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.version.RequiredVersionRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.services.PubNubSubscriberService;
import com.evsato.lio.services.PubNubSubscriberService_MembersInjector;
import com.evsato.lio.services.UploadCoordinatorService;
import com.evsato.lio.services.UploadCoordinatorService_MembersInjector;
import com.evsato.lio.services.ViewsService;
import com.evsato.lio.services.ViewsUpdateService;
import com.evsato.lio.services.ViewsUpdateService_MembersInjector;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.util.EncryptionKeyProvider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import io.realm.RealmConfiguration;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent by delegating each getter to one provider field and each inject
 * overload to one MembersInjector. Every field is assigned once in initialize and never reassigned
 * afterwards.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private Provider<Gson> gsonProvider;
    /**
     * Scoped Context provider taken by many factories below, including the job managers,
     * preferences, file repository, Realm configuration, alarm objects and thumbnail path.
     */
    private Provider<Context> contextProvider;
    private Provider<JobManager> provideJobManagerProvider;
    /**
     * Scoped EventBus shared by the auth refresh behaviour, JobFactory, the upload and PubNub
     * services and getEventBus, so all of them see one bus per component.
     */
    private Provider<EventBus> provideRepositoryBusProvider;
    private Provider<RequestFactory> providesRequestFactoryProvider;
    private Provider<Interceptor> providesLoggingInterceptorProvider;
    private Provider<Interceptor> providesHeadersInterceptorProvider;
    private Provider<Interceptor> providesChuckLoggingInterceptorProvider;
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
    private Provider<AnalyticEndpointsFilter> providesAnalyticEndpointsFilterProvider;
    private Provider<Interceptor> providesAnalyticInterceptorProvider;
    private Provider<OkHttpClient> providesOkayHttpClientForApisProvider;
    private Provider<Converter.Factory> providesConverterFactoryProvider;
    private Provider<Retrofit> providesRetrofitForApisProvider;
    private Provider<ApiService> providesApiServiceProvider;
    private Provider<OkHttpClient> providesOkayHttpClientForPublishingProvider;
    private Provider<Retrofit> providesRetrofitForPublishApisProvider;
    private Provider<PublishApiService> providesPublishApiServiceProvider;
    private Provider<OkHttpClient> providesOkayHttpClientForAssetDownloadsProvider;
    private Provider<Retrofit> providesRetrofitForDownloadingAssetsProvider;
    private Provider<AssetDownloadService> providesAssetDownloadServiceProvider;
    private Provider<OkHttpClient> providesOkayHttpClientForViewProvider;
    private Provider<Retrofit> providesRetrofitForViewProvider;
    private Provider<ViewsService> providesViewsServiceProvider;
    private Provider<RestClient> providesRestClientProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<EncryptionKeyProvider> provideEncryptionKeyProvider;
    /**
     * Distinct from provideEncryptionKeyProvider above. This byte[] is derived from shared
     * preferences and the EncryptionKeyProvider, and it feeds the Realm configuration.
     */
    private Provider<byte[]> providesEncryptionKeyProvider;
    private Provider<RealmConfiguration> providesRealmConfigurationProvider;
    private Provider<AuthTokenDBOperations> getAuthTokenDBOperationsProvider;
    private Provider<AssetDBOperations> getAssetDBOperationsProvider;
    private Provider<PagedDataDBOperations> getPagedDataDBOperationsProvider;
    private Provider<PassportDBOperations> getPassportDBOperationsProvider;
    private Provider<MessageDBOperations> getMessageDBOperationsProvider;
    private Provider<UserDBOperations> getUserDBOperationsProvider;
    private Provider<AccountDBOperations> getAccountDBOperationsProvider;
    private Provider<UserRelationshipDBOperations> getUserRelationshipDBOperationsProvider;
    private Provider<ConfigDBOperations> getConfigDBOperationsProvider;
    private Provider<TransactionDBOperations> getTransactionDBOperationsProvider;
    private Provider<ProductDBOperations> getProductDBOperationsProvider;
    private Provider<AssetViewDBOperations> getAssetViewDBOperationsProvider;
    /**
     * One of three SharedPreferences providers, alongside provideSharedPreferencesProvider and
     * getOnboardingSharedPreferencesProvider. All three share one type, so only the field name and
     * the module method behind each tells them apart.
     */
    private Provider<SharedPreferences> getCompatTokenSharedPreferencesProvider;
    private Provider<DomainStorage> providesDomainStorageProvider;
    private Provider<AuthTokenRefreshBehaviour> providesAuthRefreshBehaviourProvider;
    private Provider<FileRepository> providesFileRepositoryProvider;
    private Provider<AppPreferences> provideSupePreferencesProvider;
    private Provider<JobStatusCallback> provideJobStatusCallbackProvider;
    private Provider<IabHelper> providesIabHelperProvider;
    private Provider<SharedPreferences> getOnboardingSharedPreferencesProvider;
    private Provider<JobFactory> providesJobFactoryProvider;
    private Provider<AuthEventFactory> providesLoginEventFactoryProvider;
    private Provider<AuthenticationRepository> providesLoginRepositoryProvider;
    /**
     * With provideJobManagerProvider, this makes three JobManager fields. Each has its own
     * ScopedProvider, so the component can hold three distinct JobManager instances rather than
     * one shared queue.
     */
    private Provider<JobManager> providesDownloadsJobManagerProvider;
    private Provider<JobManager> providesIndividualDownloadsJobManagerProvider;
    private Provider<MessagingRepository> providesMessagingRepositoryProvider;
    private Provider<DiscoverRepository> providesDiscoverRepositoryProvider;
    private Provider<ConfigRepository> providesConfigRepositoryProvider;
    private Provider<RequiredVersionRepository> providesRequiredVersionRepositoryProvider;
    private Provider<UserRepository> providesUserRepositoryProvider;
    private Provider<AccountModelMapper> provideAccountModelMapperProvider;
    private Provider<AccountRepository> providesAccountRepositoryProvider;
    private Provider<TransactionRepository> transactionRepositoryProvider;
    private Provider<PurchasesRepository> providesPurchasesRepositoryProvider;
    private Provider<AlarmManager> providesAlarmManagerProvider;
    private Provider<Intent> providesIntentAlarmProvider;
    private Provider<ViewRepository> providesViewRepositoryProvider;
    private Provider<Navigator> providesNavigatorProvider;
    /**
     * The thumbnail path String is the input to getThumbnailFileProvider, and getCacheDirectory
     * exposes the resulting File.
     */
    private Provider<String> getThumbnailPathProvider;
    private Provider<File> getThumbnailFileProvider;
    /**
     * The MembersInjector fields fill the injectable members of objects this component does not
     * create, namely the services and receiver passed to the inject overloads.
     */
    private MembersInjector<UploadCoordinatorService> uploadCoordinatorServiceMembersInjector;
    private Provider<PNConfiguration> providesPNConfigurationProvider;
    private Provider<PubNub> providesPubNubProvider;
    private MembersInjector<PubNubSubscriberService> pubNubSubscriberServiceMembersInjector;
    private MembersInjector<PruneFilesReceiver> pruneFilesReceiverMembersInjector;
    private MembersInjector<ViewsUpdateService> viewsUpdateServiceMembersInjector;

    /**
     * Private, so the only way in is Builder.build, which has already defaulted or rejected every
     * module. The assert only runs when JVM assertions are enabled. Otherwise a null builder fails
     * at the first builder field read inside initialize.
     */
    private DaggerApplicationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a fresh Builder on each call. Two builds produce two independent components, each
     * with its own cached scoped instances.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * Assigns every provider field in dependency order. Each factory's create receives the current
     * value of earlier fields, so moving an assignment below its first use would hand a factory a
     * null provider. That fault would only surface later, at get(). Only the provider chain is
     * created here; no dependency objects are constructed.
     */
    private void initialize(final Builder builder) {
        // ScopedProvider caches the first Gson created, so every getGson call on this component
        // returns the same instance.
        this.gsonProvider = ScopedProvider.create(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));
        this.contextProvider =
                ScopedProvider.create(ApplicationModule_ProvidesContextFactory.create(builder.applicationModule));
        // The general job queue. It needs the Context provider, which is why contextProvider is
        // assigned just above it.
        this.provideJobManagerProvider =
                ScopedProvider.create(
                        RepositoryModule_ProvidesJobManagerFactory.create(
                                builder.repositoryModule, contextProvider));
        // The repository bus takes no inputs. It is scoped so that later consumers, which receive
        // this provider, all resolve to one EventBus.
        this.provideRepositoryBusProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvidesRepositoryBusFactory.create(builder.applicationModule));
        // Not scoped, so each get() asks the NetModule factory again. The auth refresh behaviour,
        // JobFactory and ViewsUpdateService are therefore not given one shared RequestFactory by
        // this component.
        this.providesRequestFactoryProvider =
                NetModule_ProvidesRequestFactoryFactory.create(builder.netModule);
        this.providesLoggingInterceptorProvider =
                ScopedProvider.create(
                        NetModule_ProvidesLoggingInterceptorFactory.create(builder.netModule));
        this.providesHeadersInterceptorProvider =
                ScopedProvider.create(
                        NetModule_ProvidesHeadersInterceptorFactory.create(builder.netModule));
        // The three basic interceptors are scoped. Each OkHttp client built below that lists them
        // receives the same interceptor objects rather than new copies.
        this.providesChuckLoggingInterceptorProvider =
                ScopedProvider.create(
                        NetModule_ProvidesChuckLoggingInterceptorFactory.create(builder.netModule));
        // The analytics tracker comes from the AnalyticsModule. Builder.build always creates that
        // module itself, since the Builder has no setter for it.
        this.provideAnalyticsTrackerProvider =
                ScopedProvider.create(
                        AnalyticsModule_ProvideAnalyticsTrackerFactory.create(builder.analyticsModule));
        this.providesAnalyticEndpointsFilterProvider =
                ScopedProvider.create(
                        NetModule_ProvidesAnalyticEndpointsFilterFactory.create(builder.netModule));
        // The analytics interceptor depends on the tracker and the endpoints filter, so both must
        // be assigned first. Because it is scoped, one interceptor instance is reused by every
        // client that lists it.
        this.providesAnalyticInterceptorProvider =
                ScopedProvider.create(
                        NetModule_ProvidesAnalyticInterceptorFactory.create(
                                builder.netModule,
                                provideAnalyticsTrackerProvider,
                                providesAnalyticEndpointsFilterProvider));
        // The API client receives four interceptors: logging, headers, the Chuck logging
        // interceptor and the analytics interceptor. The publishing and view clients below are
        // given the same four providers, so they share these exact objects.
        this.providesOkayHttpClientForApisProvider =
                ScopedProvider.create(
                        NetModule_ProvidesOkayHttpClientForApisFactory.create(
                                builder.netModule,
                                providesLoggingInterceptorProvider,
                                providesHeadersInterceptorProvider,
                                providesChuckLoggingInterceptorProvider,
                                providesAnalyticInterceptorProvider));
        // A single scoped converter factory is shared by all four Retrofit instances built below.
        this.providesConverterFactoryProvider =
                ScopedProvider.create(
                        NetModule_ProvidesConverterFactoryFactory.create(builder.netModule));
        // The API Retrofit pairs the API client with the shared converter factory. Being scoped,
        // it is built once no matter how many services are requested from it.
        this.providesRetrofitForApisProvider =
                ScopedProvider.create(
                        NetModule_ProvidesRetrofitForApisFactory.create(
                                builder.netModule,
                                providesOkayHttpClientForApisProvider,
                                providesConverterFactoryProvider));
        // The API service itself is not cached here; only the Retrofit it is created from is
        // scoped.
        this.providesApiServiceProvider =
                NetModule_ProvidesApiServiceFactory.create(
                        builder.netModule, providesRetrofitForApisProvider);
        // The publishing client takes the same four interceptor providers as the API client but
        // goes through its own factory, so it is a separate scoped OkHttpClient.
        this.providesOkayHttpClientForPublishingProvider =
                ScopedProvider.create(
                        NetModule_ProvidesOkayHttpClientForPublishingFactory.create(
                                builder.netModule,
                                providesLoggingInterceptorProvider,
                                providesHeadersInterceptorProvider,
                                providesChuckLoggingInterceptorProvider,
                                providesAnalyticInterceptorProvider));
        // The publishing Retrofit uses the publishing client, so publish calls travel on a
        // different client from ordinary API calls.
        this.providesRetrofitForPublishApisProvider =
                ScopedProvider.create(
                        NetModule_ProvidesRetrofitForPublishApisFactory.create(
                                builder.netModule,
                                providesOkayHttpClientForPublishingProvider,
                                providesConverterFactoryProvider));
        this.providesPublishApiServiceProvider =
                NetModule_ProvidesPublishApiServiceFactory.create(
                        builder.netModule, providesRetrofitForPublishApisProvider);
        // Unlike the API, publishing and view clients, the asset download client gets only three
        // interceptors. The analytics interceptor is left out, so asset downloads never pass
        // through it.
        this.providesOkayHttpClientForAssetDownloadsProvider =
                ScopedProvider.create(
                        NetModule_ProvidesOkayHttpClientForAssetDownloadsFactory.create(
                                builder.netModule,
                                providesLoggingInterceptorProvider,
                                providesHeadersInterceptorProvider,
                                providesChuckLoggingInterceptorProvider));
        // This Retrofit wraps the three-interceptor download client, and AssetDownloadService is
        // created from it below.
        this.providesRetrofitForDownloadingAssetsProvider =
                ScopedProvider.create(
                        NetModule_ProvidesRetrofitForDownloadingAssetsFactory.create(
                                builder.netModule,
                                providesOkayHttpClientForAssetDownloadsProvider,
                                providesConverterFactoryProvider));
        this.providesAssetDownloadServiceProvider =
                NetModule_ProvidesAssetDownloadServiceFactory.create(
                        builder.netModule, providesRetrofitForDownloadingAssetsProvider);
        // The view client is a fourth separate scoped client, again with all four interceptors.
        this.providesOkayHttpClientForViewProvider =
                ScopedProvider.create(
                        NetModule_ProvidesOkayHttpClientForViewFactory.create(
                                builder.netModule,
                                providesLoggingInterceptorProvider,
                                providesHeadersInterceptorProvider,
                                providesChuckLoggingInterceptorProvider,
                                providesAnalyticInterceptorProvider));
        // The view Retrofit feeds ViewsService, which the RestClient takes as its fourth service.
        this.providesRetrofitForViewProvider =
                ScopedProvider.create(
                        NetModule_ProvidesRetrofitForViewFactory.create(
                                builder.netModule,
                                providesOkayHttpClientForViewProvider,
                                providesConverterFactoryProvider));
        this.providesViewsServiceProvider =
                NetModule_ProvidesViewsServiceFactory.create(
                        builder.netModule, providesRetrofitForViewProvider);
        // RestClient combines the four service providers, so all four must be assigned before it.
        // Because it is scoped, all consumers share one RestClient.
        this.providesRestClientProvider =
                ScopedProvider.create(
                        NetModule_ProvidesRestClientFactory.create(
                                builder.netModule,
                                providesApiServiceProvider,
                                providesPublishApiServiceProvider,
                                providesAssetDownloadServiceProvider,
                                providesViewsServiceProvider));
        // Unscoped SharedPreferences, read by the encryption key provider below and by the view
        // repository.
        this.provideSharedPreferencesProvider =
                ApplicationModule_ProvidesSharedPreferencesFactory.create(builder.applicationModule);
        // The EncryptionKeyProvider is scoped and needs nothing but the application module. The
        // byte[] key below takes it as an input.
        this.provideEncryptionKeyProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideEncryptionKeyFactory.create(builder.applicationModule));
        // The byte[] key depends on both SharedPreferences and the EncryptionKeyProvider. It is
        // scoped, so it is computed at most once per component and reused by the Realm
        // configuration.
        this.providesEncryptionKeyProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvidesEncryptionKeyFactory.create(
                                builder.applicationModule,
                                provideSharedPreferencesProvider,
                                provideEncryptionKeyProvider));
        // RealmConfiguration is scoped and built from the context and the key. Every DomainStorage
        // built from this provider therefore shares one configuration.
        this.providesRealmConfigurationProvider =
                ScopedProvider.create(
                        DomainModule_ProvidesRealmConfigurationFactory.create(
                                builder.domainModule, contextProvider, providesEncryptionKeyProvider));
        // The DB operation providers are not scoped, so each get() goes back to the factory.
        // Composite operations, such as user or account operations, receive the simpler operations
        // they depend on through these same uncached providers.
        this.getAuthTokenDBOperationsProvider =
                DomainModule_GetAuthTokenDBOperationsFactory.create(builder.domainModule);
        this.getAssetDBOperationsProvider =
                DomainModule_GetAssetDBOperationsFactory.create(builder.domainModule);
        this.getPagedDataDBOperationsProvider =
                DomainModule_GetPagedDataDBOperationsFactory.create(builder.domainModule);
        this.getPassportDBOperationsProvider =
                DomainModule_GetPassportDBOperationsFactory.create(builder.domainModule);
        // Order matters from here on. Message operations take asset and paged data operations, and
        // user operations then take message operations. Account and relationship operations take
        // user operations, so the assignments run from leaves to composites.
        this.getMessageDBOperationsProvider =
                DomainModule_GetMessageDBOperationsFactory.create(
                        builder.domainModule,
                        getAssetDBOperationsProvider,
                        getPagedDataDBOperationsProvider);
        this.getUserDBOperationsProvider =
                DomainModule_GetUserDBOperationsFactory.create(
                        builder.domainModule,
                        getAssetDBOperationsProvider,
                        getPagedDataDBOperationsProvider,
                        getPassportDBOperationsProvider,
                        getMessageDBOperationsProvider);
        this.getAccountDBOperationsProvider =
                DomainModule_GetAccountDBOperationsFactory.create(
                        builder.domainModule, getAssetDBOperationsProvider, getUserDBOperationsProvider);
        // User relationship operations need the paged data and user operations, both assigned
        // above.
        this.getUserRelationshipDBOperationsProvider =
                DomainModule_GetUserRelationshipDBOperationsFactory.create(
                        builder.domainModule, getPagedDataDBOperationsProvider, getUserDBOperationsProvider);
        this.getConfigDBOperationsProvider =
                DomainModule_GetConfigDBOperationsFactory.create(builder.domainModule);
        // Transaction operations reuse the asset, paged data and passport providers but not the
        // user or message ones.
        this.getTransactionDBOperationsProvider =
                DomainModule_GetTransactionDBOperationsFactory.create(
                        builder.domainModule,
                        getAssetDBOperationsProvider,
                        getPagedDataDBOperationsProvider,
                        getPassportDBOperationsProvider);
        this.getProductDBOperationsProvider =
                DomainModule_GetProductDBOperationsFactory.create(builder.domainModule);
        this.getAssetViewDBOperationsProvider =
                DomainModule_GetAssetViewDBOperationsFactory.create(builder.domainModule);
        // Compat token SharedPreferences, built from the context and handed only to DomainStorage.
        this.getCompatTokenSharedPreferencesProvider =
                DomainModule_GetCompatTokenSharedPreferencesFactory.create(
                        builder.domainModule, contextProvider);
        // DomainStorage takes the Realm configuration, all twelve DB operation providers and the
        // compat token preferences. It is not cached by this component, so repositories, the job
        // factory and injected services each obtain it through the factory. All of them are still
        // backed by the one scoped RealmConfiguration.
        this.providesDomainStorageProvider =
                DomainModule_ProvidesDomainStorageFactory.create(
                        builder.domainModule,
                        providesRealmConfigurationProvider,
                        getAuthTokenDBOperationsProvider,
                        getAccountDBOperationsProvider,
                        getUserDBOperationsProvider,
                        getAssetDBOperationsProvider,
                        getUserRelationshipDBOperationsProvider,
                        getConfigDBOperationsProvider,
                        getMessageDBOperationsProvider,
                        getPagedDataDBOperationsProvider,
                        getPassportDBOperationsProvider,
                        getTransactionDBOperationsProvider,
                        getProductDBOperationsProvider,
                        getAssetViewDBOperationsProvider,
                        getCompatTokenSharedPreferencesProvider);
        // The token refresh behaviour combines RestClient, RequestFactory, DomainStorage and the
        // repository bus. It is assigned after DomainStorage and before JobFactory, which takes
        // it.
        this.providesAuthRefreshBehaviourProvider =
                RepositoryModule_ProvidesAuthRefreshBehaviourFactory.create(
                        builder.repositoryModule,
                        providesRestClientProvider,
                        providesRequestFactoryProvider,
                        providesDomainStorageProvider,
                        provideRepositoryBusProvider);
        // The file repository needs only the context and is unscoped. JobFactory and
        // getFileRepository both resolve it through this factory.
        this.providesFileRepositoryProvider =
                RepositoryModule_ProvidesFileRepositoryFactory.create(
                        builder.repositoryModule, contextProvider);
        // AppPreferences is scoped, so getAppPreferences and JobFactory share one instance.
        this.provideSupePreferencesProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideSupePreferencesFactory.create(
                                builder.applicationModule, contextProvider));
        // The JobStatusCallback is scoped, so every JobFactory built sees the same callback
        // object.
        this.provideJobStatusCallbackProvider =
                ScopedProvider.create(
                        RepositoryModule_ProvideJobStatusCallbackFactory.create(builder.repositoryModule));
        // IabHelper is not scoped. Each getIabHelper call and each JobFactory construction asks
        // the factory again.
        this.providesIabHelperProvider =
                ApplicationModule_ProvidesIabHelperFactory.create(
                        builder.applicationModule, contextProvider);
        // The onboarding SharedPreferences are built from the context and reach only JobFactory.
        this.getOnboardingSharedPreferencesProvider =
                RepositoryModule_GetOnboardingSharedPreferencesFactory.create(
                        builder.repositoryModule, contextProvider);
        // JobFactory takes ten providers spanning the bus, networking, auth refresh, storage,
        // files, app preferences, job status, billing and onboarding preferences, so it must
        // follow all of them. It is unscoped, and every job-based repository below takes it.
        this.providesJobFactoryProvider =
                RepositoryModule_ProvidesJobFactoryFactory.create(
                        builder.repositoryModule,
                        provideRepositoryBusProvider,
                        providesRequestFactoryProvider,
                        providesRestClientProvider,
                        providesAuthRefreshBehaviourProvider,
                        providesDomainStorageProvider,
                        providesFileRepositoryProvider,
                        provideSupePreferencesProvider,
                        provideJobStatusCallbackProvider,
                        providesIabHelperProvider,
                        getOnboardingSharedPreferencesProvider);
        // The login event factory takes no other providers and is used only by the authentication
        // repository.
        this.providesLoginEventFactoryProvider =
                RepositoryModule_ProvidesLoginEventFactoryFactory.create(builder.repositoryModule);
        // The authentication repository uses the general job manager, the job factory, the login
        // event factory and DomainStorage.
        this.providesLoginRepositoryProvider =
                RepositoryModule_ProvidesLoginRepositoryFactory.create(
                        builder.repositoryModule,
                        provideJobManagerProvider,
                        providesJobFactoryProvider,
                        providesLoginEventFactoryProvider,
                        providesDomainStorageProvider);
        // Two more scoped JobManagers are built from the same context, separate from
        // provideJobManagerProvider. Only the messaging repository receives them.
        this.providesDownloadsJobManagerProvider =
                ScopedProvider.create(
                        RepositoryModule_ProvidesDownloadsJobManagerFactory.create(
                                builder.repositoryModule, contextProvider));
        this.providesIndividualDownloadsJobManagerProvider =
                ScopedProvider.create(
                        RepositoryModule_ProvidesIndividualDownloadsJobManagerFactory.create(
                                builder.repositoryModule, contextProvider));
        // Messaging is the only repository given all three job managers: the general one, the
        // downloads one and the individual downloads one.
        this.providesMessagingRepositoryProvider =
                RepositoryModule_ProvidesMessagingRepositoryFactory.create(
                        builder.repositoryModule,
                        providesJobFactoryProvider,
                        provideJobManagerProvider,
                        providesDownloadsJobManagerProvider,
                        providesIndividualDownloadsJobManagerProvider,
                        providesDomainStorageProvider);
        // Discover, config, user and transaction repositories share one wiring pattern: the
        // general job manager, the job factory and DomainStorage.
        this.providesDiscoverRepositoryProvider =
                RepositoryModule_ProvidesDiscoverRepositoryFactory.create(
                        builder.repositoryModule,
                        provideJobManagerProvider,
                        providesJobFactoryProvider,
                        providesDomainStorageProvider);
        this.providesConfigRepositoryProvider =
                RepositoryModule_ProvidesConfigRepositoryFactory.create(
                        builder.repositoryModule,
                        provideJobManagerProvider,
                        providesJobFactoryProvider,
                        providesDomainStorageProvider);
        // The required version repository gets only the job manager and job factory, with no
        // DomainStorage.
        this.providesRequiredVersionRepositoryProvider =
                RepositoryModule_ProvidesRequiredVersionRepositoryFactory.create(
                        builder.repositoryModule, provideJobManagerProvider, providesJobFactoryProvider);
        this.providesUserRepositoryProvider =
                RepositoryModule_ProvidesUserRepositoryFactory.create(
                        builder.repositoryModule,
                        provideJobManagerProvider,
                        providesJobFactoryProvider,
                        providesDomainStorageProvider);
        // The account model mapper comes from the application module and is used only by the
        // account repository.
        this.provideAccountModelMapperProvider =
                ApplicationModule_ProvideAccountModelMapperFactory.create(
                        builder.applicationModule);
        // The account repository adds the mapper to the usual job manager, job factory and
        // storage. The PubNub subscriber service injector below also takes this provider.
        this.providesAccountRepositoryProvider =
                RepositoryModule_ProvidesAccountRepositoryFactory.create(
                        builder.repositoryModule,
                        provideJobManagerProvider,
                        providesJobFactoryProvider,
                        providesDomainStorageProvider,
                        provideAccountModelMapperProvider);
        this.transactionRepositoryProvider =
                RepositoryModule_TransactionRepositoryFactory.create(
                        builder.repositoryModule,
                        provideJobManagerProvider,
                        providesJobFactoryProvider,
                        providesDomainStorageProvider);
        // Besides the usual job manager, job factory and storage, the purchases repository also
        // takes the Context provider.
        this.providesPurchasesRepositoryProvider =
                RepositoryModule_ProvidesPurchasesRepositoryFactory.create(
                        builder.repositoryModule,
                        provideJobManagerProvider,
                        providesJobFactoryProvider,
                        providesDomainStorageProvider,
                        contextProvider);
        // The AlarmManager and the alarm Intent are scoped. ViewRepository and ViewsUpdateService
        // therefore receive the same two objects.
        this.providesAlarmManagerProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvidesAlarmManagerFactory.create(
                                builder.applicationModule, contextProvider));
        this.providesIntentAlarmProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvidesIntentAlarmFactory.create(
                                builder.applicationModule, contextProvider));
        // ViewRepository takes neither a job manager nor a job factory. It works from the context,
        // storage, the plain SharedPreferences and the alarm pair.
        this.providesViewRepositoryProvider =
                RepositoryModule_ProvidesViewRepositoryFactory.create(
                        builder.repositoryModule,
                        contextProvider,
                        providesDomainStorageProvider,
                        provideSharedPreferencesProvider,
                        providesAlarmManagerProvider,
                        providesIntentAlarmProvider);
        // The Navigator is scoped, so every getNavigator call returns one instance.
        this.providesNavigatorProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvidesNavigatorFactory.create(builder.applicationModule));
        // The thumbnail path is computed once from the context and cached. The File provider below
        // wraps that path and is itself scoped, so getCacheDirectory returns the same File object
        // every time.
        this.getThumbnailPathProvider =
                ScopedProvider.create(
                        ApplicationModule_GetThumbnailPathFactory.create(
                                builder.applicationModule, contextProvider));
        this.getThumbnailFileProvider =
                ScopedProvider.create(
                        ApplicationModule_GetThumbnailFileFactory.create(
                                builder.applicationModule, getThumbnailPathProvider));
        // Injectors capture providers, not instances, so dependencies are resolved when
        // injectMembers runs. UploadCoordinatorService receives the repository bus and the
        // messaging repository.
        this.uploadCoordinatorServiceMembersInjector =
                UploadCoordinatorService_MembersInjector.create(
                        provideRepositoryBusProvider, providesMessagingRepositoryProvider);
        this.providesPNConfigurationProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvidesPNConfigurationFactory.create(
                                builder.applicationModule));
        // The PubNub client is scoped and built from the scoped PNConfiguration, so every injected
        // PubNubSubscriberService receives the same client.
        this.providesPubNubProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvidesPubNubFactory.create(
                                builder.applicationModule, providesPNConfigurationProvider));
        // The subscriber service gets PubNub, the shared bus and an AccountRepository resolved
        // through its unscoped factory.
        this.pubNubSubscriberServiceMembersInjector =
                PubNubSubscriberService_MembersInjector.create(
                        providesPubNubProvider, provideRepositoryBusProvider, providesAccountRepositoryProvider);
        // PruneFilesReceiver receives only the messaging repository.
        this.pruneFilesReceiverMembersInjector =
                PruneFilesReceiver_MembersInjector.create(providesMessagingRepositoryProvider);
        // ViewsUpdateService receives storage, the request factory and RestClient, plus the same
        // scoped alarm objects that ViewRepository uses.
        this.viewsUpdateServiceMembersInjector =
                ViewsUpdateService_MembersInjector.create(
                        providesDomainStorageProvider,
                        providesRequestFactoryProvider,
                        providesRestClientProvider,
                        providesAlarmManagerProvider,
                        providesIntentAlarmProvider);
    }

    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }

    @Override
    public AuthenticationRepository getAuthenticationRepository() {
        // Resolved through an unscoped factory on each call, so this component keeps no single
        // AuthenticationRepository.
        return providesLoginRepositoryProvider.get();
    }

    @Override
    public MessagingRepository getMessagingRepository() {
        // The messaging repository is also the one handed to UploadCoordinatorService and
        // PruneFilesReceiver through their injectors.
        return providesMessagingRepositoryProvider.get();
    }

    @Override
    public FileRepository getFileRepository() {
        return providesFileRepositoryProvider.get();
    }

    @Override
    public DiscoverRepository getDiscoverRepository() {
        return providesDiscoverRepositoryProvider.get();
    }

    @Override
    public ConfigRepository getConfigRepository() {
        return providesConfigRepositoryProvider.get();
    }

    @Override
    public RequiredVersionRepository getRequiredVersionRepository() {
        return providesRequiredVersionRepositoryProvider.get();
    }

    @Override
    public UserRepository getUserRepository() {
        return providesUserRepositoryProvider.get();
    }

    @Override
    public AccountRepository getAccountRepository() {
        return providesAccountRepositoryProvider.get();
    }

    @Override
    public TransactionRepository getTransactionRepository() {
        return transactionRepositoryProvider.get();
    }

    @Override
    public PurchasesRepository getPurchasesRepository() {
        return providesPurchasesRepositoryProvider.get();
    }

    @Override
    public ViewRepository getViewRepository() {
        return providesViewRepositoryProvider.get();
    }

    @Override
    public EventBus getEventBus() {
        // Returns the scoped repository bus, the same EventBus wired into the auth refresh
        // behaviour, JobFactory and the injected services.
        return provideRepositoryBusProvider.get();
    }

    @Override
    public Context getContext() {
        // The same cached Context used as input by every context-dependent factory in initialize.
        return contextProvider.get();
    }

    @Override
    public Navigator getNavigator() {
        return providesNavigatorProvider.get();
    }

    @Override
    public AppPreferences getAppPreferences() {
        return provideSupePreferencesProvider.get();
    }

    @Override
    public File getCacheDirectory() {
        // Returns the cached thumbnail File built from the thumbnail path provider rather than
        // making a separate directory lookup.
        return getThumbnailFileProvider.get();
    }

    @Override
    public IabHelper getIabHelper() {
        // Unscoped, so repeated calls go back to the factory each time.
        return providesIabHelperProvider.get();
    }

    @Override
    public void inject(UploadCoordinatorService service) {
        // The service is created outside this component, so this call is how it receives the bus
        // and messaging repository. Its injectable fields stay unset until the call is made.
        uploadCoordinatorServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(PubNubSubscriberService service) {
        // Fills the PubNub client, the bus and an account repository into the given service.
        pubNubSubscriberServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(PruneFilesReceiver receiver) {
        // Gives the receiver its messaging repository each time it is injected.
        pruneFilesReceiverMembersInjector.injectMembers(receiver);
    }

    @Override
    public void inject(ViewsUpdateService service) {
        // Supplies storage, networking and alarm dependencies to the given service.
        viewsUpdateServiceMembersInjector.injectMembers(service);
    }

    /**
     * Collects modules before construction. The application and net modules are mandatory, while
     * the repository, analytics and domain modules fall back to no-argument instances.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private RepositoryModule repositoryModule;
        private NetModule netModule;
        /**
         * No setter exists for this field, so build always supplies a new AnalyticsModule.
         */
        private AnalyticsModule analyticsModule;
        private DomainModule domainModule;

        private Builder() {
        }

        /**
         * The application module is checked first, so when both required modules are missing the
         * message names ApplicationModule. Defaults for the optional modules are written back into
         * the builder. A second build on the same builder reuses those modules but yields another
         * component with its own scoped instances.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                // The message is the ApplicationModule canonical name followed by " must be set".
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (netModule == null) {
                throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (domainModule == null) {
                this.domainModule = new DomainModule();
            }
            // The builder passes itself to the constructor, and initialize reads its module fields
            // directly.
            return new DaggerApplicationComponent(this);
        }

        /**
         * checkNotNull rejects null at the setter rather than letting build default it. Calling a
         * setter again replaces the earlier module.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * A DomainModule passed here overrides the default that build would otherwise create.
         */
        public Builder domainModule(DomainModule domainModule) {
            this.domainModule = Preconditions.checkNotNull(domainModule);
            return this;
        }

        /**
         * The net module has no default, so this setter must be called before build.
         */
        public Builder netModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        /**
         * A RepositoryModule passed here replaces the default used for the job managers and all
         * repositories.
         */
        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }
    }
}
