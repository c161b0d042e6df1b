/*
 * Creates the job managers, the job factory, the auth helpers and the repository implementations,
 * and wires them together through method parameters. Three JobManager instances start from one
 * overridable Configuration builder and differ in id and consumer count. JobFactory collects the
 * REST client, request factory, event bus, auth refresh behaviour, file repository, preferences
 * and several providers. Most repositories then receive the default JobManager, the JobFactory and
 * DomainStorage. The module keeps no fields; apart from the preferences lookup, each method
 * constructs a new object per call.
 */
package com.evsato.lio.ioc.modules;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.repository.JobFactory;
import com.evsato.lio.repository.JobStatusCallback;
import com.evsato.lio.repository.account.AccountModelMapper;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.account.AccountRepositoryImpl;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.auth.AuthenticationRepositoryImpl;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.config.ConfigRepositoryImpl;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.discover.DiscoverRepositoryImpl;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.messaging.MessagingRepositoryImpl;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.repository.purchases.PurchasesRepositoryImpl;
import com.evsato.lio.repository.transaction.TransactionRepository;
import com.evsato.lio.repository.transaction.TransactionRepositoryImpl;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.user.UserRepositoryImpl;
import com.evsato.lio.repository.version.RequiredVersionRepository;
import com.evsato.lio.repository.version.RequiredVersionRepositoryImpl;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.repository.view.ViewRepositoryImpl;
import com.evsato.lio.ui.billing.util.IabHelper;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class RepositoryModule {

    /**
     * Every JobManager below starts from this builder, so a subclass that overrides it changes the
     * base configuration of all three managers at once, while the ids and consumer limits set
     * afterwards still apply on top.
     */
    protected Configuration.Builder configurationBuilder(final Context context) {
        return new Configuration.Builder(context);
    }

    /**
     * Returns the no-op Empty callback; jobFactory below receives the callback as a Provider
     * rather than as an instance.
     */
    public JobStatusCallback jobStatusCallback() {
        return new JobStatusCallback.Empty();
    }

    /**
     * Uses the builder's defaults with no id; this is the manager the repositories below take as
     * defaultJobManager.
     */
    public JobManager defaultJobManager(final Context context) {
        final Configuration configuration = configurationBuilder(context)
                .build();

        return new JobManager(context, configuration);
    }

    /**
     * Named "downloads" with at most two consumers, so no more than two of its jobs run at the
     * same time; the id keeps its queue separate from the other managers.
     */
    public JobManager downloadsJobManager(final Context context) {
        final Configuration configuration = configurationBuilder(context)
                .id("downloads")
                .maxConsumerCount(2)
                .build();

        return new JobManager(context, configuration);
    }

    /**
     * Eight consumers allow up to eight concurrent jobs in the "individual_downloads" queue, four
     * times the downloads manager; within this module only messagingRepository takes it.
     */
    public JobManager individualDownloadsJobManager(final Context context) {
        final Configuration configuration = configurationBuilder(context)
                .id("individual_downloads")
                .maxConsumerCount(8)
                .build();

        return new JobManager(context, configuration);
    }

    public AuthenticationRepository authenticationRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory,
            final AuthEventFactory authEventFactory,
            final DomainStorage domainStorage) {
        return new AuthenticationRepositoryImpl(defaultJobManager, jobFactory, authEventFactory, domainStorage);
    }

    public TransactionRepository transactionRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory,
            final DomainStorage domainStorage) {
        return new TransactionRepositoryImpl(defaultJobManager, jobFactory, domainStorage);
    }

    public DiscoverRepository discoverRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory,
            final DomainStorage domainStorage) {
        return new DiscoverRepositoryImpl(defaultJobManager, jobFactory, domainStorage);
    }

    /**
     * All three managers share the JobManager type, so the order default, downloads, individual
     * downloads must match MessagingRepositoryImpl's constructor; a swap would still compile.
     */
    public MessagingRepository messagingRepository(
            final JobFactory jobFactory,
            final JobManager defaultJobManager,
            final JobManager downloadsJobManager,
            final JobManager individualDownloadsJobManager,
            final DomainStorage domainStorage) {
        return new MessagingRepositoryImpl(
                jobFactory,
                defaultJobManager,
                downloadsJobManager,
                individualDownloadsJobManager,
                domainStorage
        );
    }

    /**
     * Package-private. It opens the "ONBOARDING_PREFERENCES" file in MODE_PRIVATE, private to this
     * app, and Android hands back the same SharedPreferences object for the same name within a
     * process.
     */
    SharedPreferences onboardingPreferences(final Context context) {
        return context.getSharedPreferences("ONBOARDING_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * DomainStorage, JobStatusCallback and IabHelper arrive as Providers and are passed on without
     * calling get; when to obtain those instances is left to JobFactory.
     */
    public JobFactory jobFactory(
            final EventBus eventBus,
            final RequestFactory requestFactory,
            final RestClient restClient,
            final AuthTokenRefreshBehaviour authRefreshBehaviour,
            final Provider<DomainStorage> domainStorage,
            final FileRepository fileRepository,
            final AppPreferences appPreferences,
            final Provider<JobStatusCallback> jobStatusCallback,
            final Provider<IabHelper> iabHelper,
            final SharedPreferences onboardingPreferences) {
        // JobFactory's constructor takes restClient before eventBus, the reverse of this method's
        // parameter order; the remaining arguments follow the parameter order.
        return new JobFactory(
                restClient,
                eventBus,
                requestFactory,
                authRefreshBehaviour,
                domainStorage,
                fileRepository,
                appPreferences,
                jobStatusCallback,
                iabHelper,
                onboardingPreferences
        );
    }

    public AuthEventFactory authEventFactory() {
        return new AuthEventFactory();
    }

    public FileRepository fileRepository(final Context context) {
        return new FileRepository(context);
    }

    /**
     * DomainStorage is again taken as a Provider and handed through unresolved.
     */
    public AuthTokenRefreshBehaviour authTokenRefreshBehaviour(
            final RestClient restClient,
            final RequestFactory requestFactory,
            final Provider<DomainStorage> domainStorage,
            final EventBus eventBus
    ) {
        return new AuthTokenRefreshBehaviour(restClient, requestFactory, domainStorage, eventBus);
    }

    public UserRepository userRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory,
            final DomainStorage domainStorage) {
        return new UserRepositoryImpl(defaultJobManager, jobFactory, domainStorage);
    }

    public ConfigRepository configRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory,
            final DomainStorage domainStorage) {
        return new ConfigRepositoryImpl(defaultJobManager, jobFactory, domainStorage);
    }

    /**
     * The only repository here built without DomainStorage.
     */
    public RequiredVersionRepository requiredVersionRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory) {
        return new RequiredVersionRepositoryImpl(defaultJobManager, jobFactory);
    }

    /**
     * Unlike the other repositories, AccountRepositoryImpl receives DomainStorage as a Provider,
     * which the account factory forwards without resolving.
     */
    public AccountRepository accountRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory,
            final Provider<DomainStorage> domainStorage,
            final AccountModelMapper accountModelMapper) {
        return new AccountRepositoryImpl(defaultJobManager, jobFactory, domainStorage, accountModelMapper);
    }

    public PurchasesRepository purchasesRepository(
            final JobManager defaultJobManager,
            final JobFactory jobFactory,
            final DomainStorage domainStorage,
            final Context context) {
        return new PurchasesRepositoryImpl(defaultJobManager, jobFactory, domainStorage, context);
    }

    /**
     * Takes no JobManager or JobFactory; instead it gets the Context, a SharedPreferences, an
     * AlarmManager and an Intent, passed straight through in the same order.
     */
    public ViewRepository viewRepository(
            final Context context,
            final DomainStorage domainStorage,
            final SharedPreferences preferences,
            final AlarmManager alarmManager,
            final Intent replenishIntent) {
        return new ViewRepositoryImpl(context, domainStorage, preferences, alarmManager, replenishIntent);
    }
}
