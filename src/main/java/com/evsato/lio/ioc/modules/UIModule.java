/*
 * Builds the presenters, UI behaviours and small helpers for one screen from the two objects given
 * to the constructor. Every presenter factory casts the single stored IView to the view interface
 * its presenter needs, then passes it on together with the EventBus, repositories and use cases it
 * receives as arguments. The behaviour factories wrap the stored Android View instead. The Dagger
 * factory classes that follow call these methods with arguments taken from Providers. The only
 * state is the two constructor fields, and apart from the time source lambda every method
 * constructs a new object on each call.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;
import android.view.View;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.refactor.domain.usecases.messages.ObtainUnreadCounters;
import com.evsato.lio.refactor.domain.usecases.user.BlockUser;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.auth.AuthenticationRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.repository.transaction.TransactionRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.version.RequiredVersionRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.ui.BaseActivityPresenter;
import com.evsato.lio.ui.BaseActivityView;
import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.TabPresenter;
import com.evsato.lio.ui.TabView;
import com.evsato.lio.ui.accountprofile.AccountEditBioPresenter;
import com.evsato.lio.ui.accountprofile.AccountEditBioView;
import com.evsato.lio.ui.accountprofile.AccountProfilePresenter;
import com.evsato.lio.ui.accountprofile.AccountProfileView;
import com.evsato.lio.ui.accountprofile.following.FollowingListPresenter;
import com.evsato.lio.ui.accountprofile.following.FollowingListView;
import com.evsato.lio.ui.accountprofile.welcomevideo.CameraFeatureWelcomeVideoPresenter;
import com.evsato.lio.ui.accountprofile.welcomevideo.CameraWelcomeVideoView;
import com.evsato.lio.ui.auth.login.LoginPresenter;
import com.evsato.lio.ui.auth.login.LoginView;
import com.evsato.lio.ui.auth.registration.ActivateAccountPresenter;
import com.evsato.lio.ui.auth.registration.ActivateAccountView;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordPresenter;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordView;
import com.evsato.lio.ui.auth.registration.RegisterPhoneNumberPresenter;
import com.evsato.lio.ui.auth.registration.RegisterPhoneNumberView;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderPresenter;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderView;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsBillingPresenter;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsView;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.common.CoinsAndViewsPresenter;
import com.evsato.lio.ui.common.CoinsView;
import com.evsato.lio.ui.common.SubscribeMenuPresenter;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowHideProgressBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;
import com.evsato.lio.ui.common.behaviours.SnackBarShowPersistentErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.SnackBarShowTemporaryErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.SnanckbarShowMessageBehaviour;
import com.evsato.lio.ui.common.behaviours.TextViewEmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingPresenter;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingView;
import com.evsato.lio.ui.discover.DiscoverNoRecommendationsView;
import com.evsato.lio.ui.discover.DiscoverPresenter;
import com.evsato.lio.ui.discover.DiscoverView;
import com.evsato.lio.ui.discover.LocationView;
import com.evsato.lio.ui.discover.NearbyPresenter;
import com.evsato.lio.ui.discover.search.DiscoverNoRecommendationsPresenter;
import com.evsato.lio.ui.discover.search.SearchPresenter;
import com.evsato.lio.ui.discover.search.SearchView;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessagePresenter;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageView;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessagePresenter;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessageView;
import com.evsato.lio.ui.inbox.messages_carousel.MessagesCarouselView;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_carousel.featured.FeaturedMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_list.MessagesListView;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.BroadcastMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.FeaturedMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListPresenter;
import com.evsato.lio.ui.inbox.outbox.OutboxPresenter;
import com.evsato.lio.ui.inbox.outbox.OutboxView;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersPresenter;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersView;
import com.evsato.lio.ui.inbox.publishers.broadcast.PublisherMessageMapper;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersPresenter;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersView;
import com.evsato.lio.ui.location.LocationPresenter;
import com.evsato.lio.ui.sendmessage.captionandcost.CaptionAndCostPresenter;
import com.evsato.lio.ui.sendmessage.captionandcost.CaptionAndCostView;
import com.evsato.lio.ui.sendmessage.sendmessage.CameraFeaturePresenter;
import com.evsato.lio.ui.sendmessage.sendmessage.CameraFeatureView;
import com.evsato.lio.ui.settings.SettingsPresenter;
import com.evsato.lio.ui.settings.SettingsView;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryPresenter;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryView;
import com.evsato.lio.ui.splash.SplashActivityPresenter;
import com.evsato.lio.ui.splash.SplashView;
import com.evsato.lio.ui.subscribe.ProductModelMapper;
import com.evsato.lio.ui.subscribe.SubscribePresenter;
import com.evsato.lio.ui.subscribe.SubscribeView;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingPresenter;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingView;
import com.evsato.lio.ui.userprofile.UserPresenter;
import com.evsato.lio.ui.userprofile.UserView;
import com.evsato.lio.util.BitmapUtils;
import com.evsato.lio.util.TimeProvider;
import com.evsato.lio.util.TimeToRefresh;
import com.evsato.lio.util.Validator;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class UIModule {

    /**
     * Paired with the amount 5L in provideTimeToRefresh, which is its only use; switching this to
     * MILLISECONDS would turn that interval into 5 ms.
     */
    private static final TimeUnit timeUnit = TimeUnit.SECONDS;

    /**
     * Every behaviour factory wraps this same view, so all behaviours built by one module instance
     * act on a single view hierarchy.
     */
    private View view;

    /**
     * Each presenter factory casts this object to the interface its presenter expects. A module
     * instance therefore works only for presenters whose view interface this object implements;
     * calling any other factory throws ClassCastException at the cast, before the presenter is
     * constructed.
     */
    private IView presenterView;

    /**
     * Stores both arguments without checks. A null presenterView passes every cast, since casting
     * null always succeeds, and reaches the presenter as null; a null view likewise reaches each
     * behaviour.
     */
    public UIModule(final View view, final IView presenterView) {
        this.view = view;
        this.presenterView = presenterView;
    }

    /**
     * Package-private, so only code in com.evsato.lio.ioc.modules can call it; the remaining
     * arguments reach the constructor in the order received.
     */
    SplashActivityPresenter createSplashActivityPresenter(final EventBus eventBus, final ConfigRepository configRepository, final AuthenticationRepository authenticationRepository, final RequiredVersionRepository requiredVersionRepository, final PurchasesRepository purchasesRepository, final AppPreferences appPreferences) {
        return new SplashActivityPresenter((SplashView) presenterView, eventBus, configRepository, authenticationRepository, requiredVersionRepository, purchasesRepository, appPreferences);
    }

    /**
     * The stored view must implement LoginView; the validator and preferences are forwarded after
     * the three repositories, in the received order.
     */
    public LoginPresenter createLoginPresenter(final EventBus eventBus, final AuthenticationRepository authenticationRepository, final AccountRepository accountRepository, final MessagingRepository messagingRepository, final Validator validator, final AppPreferences appPreferences) {
        return new LoginPresenter((LoginView) presenterView, eventBus, authenticationRepository, accountRepository, messagingRepository, validator, appPreferences);
    }

    public RegisterEmailAndPasswordPresenter createRegisterEmailAndPasswordPresenter(final EventBus eventBus, final AuthenticationRepository authenticationRepository, final Validator validator) {
        return new RegisterEmailAndPasswordPresenter((RegisterEmailAndPasswordView) presenterView, eventBus, authenticationRepository, validator);
    }

    /**
     * The validator arrives before accountRepository and messagingRepository, but the constructor
     * takes it last. Because the types differ, a mismatched order would fail to compile rather
     * than silently swap values.
     */
    public RegisterUsernameAndGenderPresenter createRegisterUsernameAndGenderPresenter(final EventBus eventBus, final AuthenticationRepository authenticationRepository, final Validator validator, final AccountRepository accountRepository, final MessagingRepository messagingRepository) {
        return new RegisterUsernameAndGenderPresenter((RegisterUsernameAndGenderView) presenterView, eventBus, authenticationRepository, accountRepository, messagingRepository, validator);
    }

    /**
     * The phone-number step and the activation step below share the same two dependencies and
     * differ only in the view interface the stored IView must implement.
     */
    public RegisterPhoneNumberPresenter createRegisterPhoneNumberPresenter(final EventBus eventBus, final AuthenticationRepository authenticationRepository) {
        return new RegisterPhoneNumberPresenter((RegisterPhoneNumberView) presenterView, eventBus, authenticationRepository);
    }

    public ActivateAccountPresenter createActivateAccountPresenter(final EventBus eventBus, final AuthenticationRepository authenticationRepository) {
        return new ActivateAccountPresenter((ActivateAccountView) presenterView, eventBus, authenticationRepository);
    }

    /**
     * BitmapUtils is forwarded unchanged as the last constructor argument, and the stored view
     * must implement CaptionAndCostView.
     */
    public CaptionAndCostPresenter createCaptionAndCostPresenter(final EventBus eventBus, final ConfigRepository configRepository, final MessagingRepository messagingRepository, final AccountRepository accountRepository, final BitmapUtils bitmapUtils) {
        return new CaptionAndCostPresenter((CaptionAndCostView) presenterView, eventBus, configRepository, messagingRepository, accountRepository, bitmapUtils);
    }

    /**
     * DiscoverPresenter and NearbyPresenter below take identical arguments and both cast to
     * DiscoverView, so one view object implementing DiscoverView can serve either presenter.
     */
    public DiscoverPresenter createDiscoverPresenter(final EventBus eventBus, final DiscoverRepository discoverRepository, final UserRepository userRepository,
                                                     final AccountRepository accountRepository, final AppPreferences appPreferences) {
        return new DiscoverPresenter((DiscoverView) presenterView, eventBus, discoverRepository, userRepository, accountRepository, appPreferences);
    }

    /**
     * Casts to DiscoverNoRecommendationsView, which is imported from the discover package, while
     * the presenter comes from discover.search.
     */
    public DiscoverNoRecommendationsPresenter providesDiscoverFragmentNoRecommendationsPresenter(final EventBus eventBus, final AppPreferences appPreferences) {
        return new DiscoverNoRecommendationsPresenter((DiscoverNoRecommendationsView) presenterView, eventBus, appPreferences);
    }

    /**
     * Needs only the EventBus; the cast uses LocationView, imported from the discover package
     * rather than from the presenter's location package.
     */
    public LocationPresenter createLocationPresenter(final EventBus eventBus) {
        return new LocationPresenter((LocationView) presenterView, eventBus);
    }

    public NearbyPresenter createNearbyPresenter(final EventBus eventBus, final DiscoverRepository discoverRepository, final UserRepository userRepository, final AccountRepository accountRepository, final AppPreferences appPreferences) {
        return new NearbyPresenter((DiscoverView) presenterView, eventBus, discoverRepository, userRepository, accountRepository, appPreferences);
    }

    /**
     * Unlike the discover and nearby factories, accountRepository comes before userRepository here
     * and in the constructor call; keep both orders in step when editing.
     */
    public SearchPresenter createSearchPresenter(final EventBus eventBus, final DiscoverRepository discoverRepository, final AccountRepository accountRepository, final UserRepository userRepository, final AppPreferences appPreferences) {
        return new SearchPresenter((SearchView) presenterView, eventBus, discoverRepository, accountRepository, userRepository, appPreferences);
    }

    /**
     * Besides the two repositories, receives the BlockUser use case object and passes it last.
     */
    public UserPresenter createUserPresenter(final EventBus eventBus, final UserRepository userRepository, final AccountRepository accountRepository, final BlockUser blockUser) {
        return new UserPresenter((UserView) presenterView, eventBus, userRepository, accountRepository, blockUser);
    }

    /**
     * The billing helper is passed as a Provider, so no IabHelper is obtained while this method
     * runs; obtaining one through get() is left to the presenter, and whether each get() returns a
     * fresh helper depends on how the Provider is bound.
     */
    public SubscribePresenter createSubscribePresenter(EventBus eventBus, AccountRepository accountRepository, PurchasesRepository purchasesRepository, Provider<IabHelper> iabHelperProvider, ProductModelMapper productModelMapper) {
        return new SubscribePresenter((SubscribeView) presenterView, eventBus, accountRepository, purchasesRepository, iabHelperProvider, productModelMapper);
    }

    /**
     * Same dependencies and order as createSubscribePresenter; only the required view interface,
     * SubscribeOnboardingView, differs.
     */
    public SubscribeOnboardingPresenter createSubscribeOnboardingPresenter(EventBus eventBus, AccountRepository accountRepository, PurchasesRepository purchasesRepository, Provider<IabHelper> iabHelperProvider, ProductModelMapper productModelMapper) {
        return new SubscribeOnboardingPresenter((SubscribeOnboardingView) presenterView, eventBus, accountRepository, purchasesRepository, iabHelperProvider, productModelMapper);
    }

    public UserProfileDeepLinkingPresenter createUserProfileDeepLinkingPresenter(final EventBus eventBus, final UserRepository userRepository) {
        return new UserProfileDeepLinkingPresenter((UserProfileDeepLinkingView) presenterView, eventBus, userRepository);
    }

    /**
     * Receives no EventBus, unlike most presenters here; only the configuration and file
     * repositories are supplied.
     */
    public CameraFeaturePresenter createCameraFeaturePresenter(final ConfigRepository configRepository, final FileRepository fileRepository) {
        return new CameraFeaturePresenter((CameraFeatureView) presenterView, configRepository, fileRepository);
    }

    /**
     * Mirrors createCameraFeaturePresenter but casts to CameraWelcomeVideoView, so the two camera
     * presenters need different view objects unless one object implements both interfaces.
     */
    public CameraFeatureWelcomeVideoPresenter createCameraFeatureWelcomeVideoPresenter(final ConfigRepository configRepository, final FileRepository fileRepository) {
        return new CameraFeatureWelcomeVideoPresenter((CameraWelcomeVideoView) presenterView, configRepository, fileRepository);
    }

    /**
     * The constructor takes eventBus after the mapper, not first as it is received here; ttr is a
     * TimeToRefresh such as the one provideTimeToRefresh builds.
     */
    public BroadcastPublishersPresenter createBroadcastPublishersPresenter(final EventBus eventBus,
                                                                    final UserRepository userRepository,
                                                                    final MessagingRepository messagingRepository,
                                                                    final AccountRepository accountRepository,
                                                                           final PublisherMessageMapper messageMapper,
                                                                           final TimeToRefresh ttr) {
        return new BroadcastPublishersPresenter((BroadcastPublishersView) presenterView, userRepository,
                messagingRepository, accountRepository, messageMapper, eventBus, ttr);
    }

    /**
     * The broadcast and featured list presenters take identical arguments in identical order and
     * both cast to MessagesListView, as does the direct list presenter further down.
     */
    public BroadcastMessagesListPresenter createBroadcastMessagesListPresenter(final EventBus eventBus,
                                                                               final UserRepository userRepository,
                                                                               final MessagingRepository messagingRepository,
                                                                               final AccountRepository accountRepository,
                                                                               final ConfigRepository configRepository,
                                                                               final TimeToRefresh timeToRefresh) {
        return new BroadcastMessagesListPresenter((MessagesListView) presenterView, eventBus, userRepository,
                messagingRepository, accountRepository, configRepository, timeToRefresh);
    }

    /**
     * Same wiring as the broadcast list factory above; only the constructed class differs.
     */
    public FeaturedMessagesListPresenter createFeaturedMessagesListPresenter(final EventBus eventBus,
                                                                               final UserRepository userRepository,
                                                                               final MessagingRepository messagingRepository,
                                                                               final AccountRepository accountRepository,
                                                                               final ConfigRepository configRepository,
                                                                               final TimeToRefresh timeToRefresh) {
        return new FeaturedMessagesListPresenter((MessagesListView) presenterView, eventBus, userRepository,
                messagingRepository, accountRepository, configRepository, timeToRefresh);
    }

    // Refresh interval of five seconds
    public TimeToRefresh provideTimeToRefresh(final TimeProvider timeProvider) {
        // Combines the supplied clock with the timeUnit field and an amount of 5. Each call
        // constructs a new TimeToRefresh, so two calls never return the same object.
        return new TimeToRefresh(timeProvider, timeUnit, 5L);
    }

    /**
     * The lambda reads wall-clock milliseconds since the Unix epoch on every call. It follows
     * changes to the device clock, so elapsed-time checks based on it can jump forward or
     * backward.
     */
    public TimeProvider provideTimeProvider() {
        return () -> System.currentTimeMillis();
    }

    /**
     * Casts to MessagesCarouselView, the interface the featured and direct carousel factories
     * below also use; AppPreferences becomes the last constructor argument.
     */
    public BroadcastMessagesCarouselPresenter createBroadcastMessagesCarouselPresenter(final EventBus eventBus, final UserRepository userRepository, final MessagingRepository messagingRepository, final AccountRepository accountRepository, final ConfigRepository configRepository, final AppPreferences appPreferences) {
        return new BroadcastMessagesCarouselPresenter((MessagesCarouselView) presenterView, eventBus, userRepository, messagingRepository, appPreferences);
    }

    /**
     * The featured and direct carousels take the same three arguments in the same order; only the
     * presenter class differs.
     */
    public FeaturedMessagesCarouselPresenter createFeaturedMessagesCarouselPresenter(final EventBus eventBus, final UserRepository userRepository, final MessagingRepository messagingRepository) {
        return new FeaturedMessagesCarouselPresenter((MessagesCarouselView) presenterView, eventBus, userRepository, messagingRepository);
    }

    public DirectMessagesCarouselPresenter createDirectMessagesCarouselPresenter(final EventBus eventBus, final UserRepository userRepository, final MessagingRepository messagingRepository) {
        return new DirectMessagesCarouselPresenter((MessagesCarouselView) presenterView, eventBus, userRepository, messagingRepository);
    }

    public FollowingListPresenter createFollowingListPresenter(final EventBus eventBus, final AccountRepository accountRepository) {
        return new FollowingListPresenter((FollowingListView) presenterView, eventBus, accountRepository);
    }

    /**
     * The stored view must implement BaseActivityView; the authentication and file repositories
     * follow the EventBus in the order received.
     */
    public BaseActivityPresenter createBaseActivityPresenter(final EventBus eventBus,
                                                             final AuthenticationRepository authenticationRepository,
                                                             final FileRepository fileRepository) {
        return new BaseActivityPresenter((BaseActivityView) presenterView, eventBus, authenticationRepository, fileRepository);
    }

    /**
     * This method and createTemporaryErrorBehaviour both return ShowErrorBehaviour and differ only
     * in the implementation class that wraps the stored view.
     */
    public ShowErrorBehaviour createPersistentErrorBehaviour() {
        return new SnackBarShowPersistentErrorBehaviour(view);
    }

    public ShowErrorBehaviour createTemporaryErrorBehaviour() {
        return new SnackBarShowTemporaryErrorBehaviour(view);
    }

    public ShowMessageBehaviour createMessageBehaviour() {
        return new SnanckbarShowMessageBehaviour(view);
    }

    /**
     * Callers see only the WaitingBehaviour interface; the concrete ShowHideProgressBehaviour
     * wraps the stored view.
     */
    public WaitingBehaviour createProgressBehaviour() {
        return new ShowHideProgressBehaviour(view);
    }

    /**
     * Returns the concrete KeyboardBehaviour class rather than an interface, so callers depend on
     * that class directly.
     */
    public KeyboardBehaviour providesHideKeyboardBehaviour() {
        return new KeyboardBehaviour(view);
    }

    /**
     * Package-private, like the splash and tab factories; the TextView-based implementation is
     * exposed only through the EmptyStateBehaviour type.
     */
    EmptyStateBehaviour createEmptyStateBehaviour() {
        return new TextViewEmptyStateBehaviour(view);
    }

    /**
     * Uses neither field, so it gives the same kind of result whichever view the module was built
     * with, and it returns a new Validator on each call.
     */
    public Validator createValidator() {
        return new Validator();
    }

    /**
     * The File argument is forwarded unchanged as the last constructor argument; this method does
     * not check whether it exists.
     */
    public AccountProfilePresenter createAccountProfilePresenter(EventBus eventBus, AccountRepository accountRepository, File file) {
        return new AccountProfilePresenter((AccountProfileView) presenterView, eventBus, accountRepository, file);
    }

    public TransactionHistoryPresenter createTransactionHistoryPresenter(EventBus eventBus, TransactionRepository transactionRepositorysitory) {
        return new TransactionHistoryPresenter((TransactionHistoryView) presenterView, eventBus, transactionRepositorysitory);
    }

    /**
     * Six dependencies reach SettingsPresenter in the order they are received, after the cast to
     * SettingsView.
     */
    public SettingsPresenter createSettingsPresenter(EventBus eventBus, AccountRepository accountRepository,
                                                     AuthenticationRepository authenticationRepository, MessagingRepository messagingRepository,
                                                     PurchasesRepository purchasesRepository, ConfigRepository configRepository) {
        return new SettingsPresenter((SettingsView) presenterView, eventBus, accountRepository, authenticationRepository,
                messagingRepository, purchasesRepository, configRepository);
    }

    /**
     * As in the broadcast publishers factory, eventBus is received first but passed after
     * messagingRepository, here followed by timeToRefresh.
     */
    public DirectPublishersPresenter createDirectPublishersPresenter(final EventBus eventBus, final UserRepository userRepository,
                                                              final MessagingRepository messagingRepository, final TimeToRefresh timeToRefresh) {
        return new DirectPublishersPresenter((DirectPublishersView) presenterView, userRepository, messagingRepository, eventBus, timeToRefresh);
    }

    /**
     * Unlike the broadcast and featured list factories, no account or config repository is passed,
     * though the cast is still to MessagesListView.
     */
    public DirectMessagesListPresenter createDirectMessagesListPresenter(final EventBus eventBus,
                                                                         final UserRepository userRepository,
                                                                         final MessagingRepository messagingRepository,
                                                                         final TimeToRefresh timeToRefresh) {
        return new DirectMessagesListPresenter((MessagesListView) presenterView, eventBus, userRepository,
                messagingRepository, timeToRefresh);
    }

    /**
     * The video and image message presenters take the same five dependencies in the same order and
     * differ only in the view interface used in the cast.
     */
    public ViewVideoMessagePresenter createViewVideoMessagePresenter(final EventBus eventBus, final MessagingRepository messagingRepository,
                                                                     final AccountRepository accountRepository, final UserRepository userRepository,
                                                                     final ViewRepository viewRepository) {
        return new ViewVideoMessagePresenter((ViewVideoMessageView) presenterView, eventBus, messagingRepository,
                accountRepository, userRepository, viewRepository);
    }

    public ViewImageMessagePresenter createViewImageMessagePresenter(final EventBus eventBus, final MessagingRepository messagingRepository,
                                                                     final AccountRepository accountRepository, final UserRepository userRepository,
                                                                     final ViewRepository viewRepository) {
        return new ViewImageMessagePresenter((ViewImageMessageView) presenterView, eventBus, messagingRepository, accountRepository,
                userRepository, viewRepository);
    }

    /**
     * The IabHelper provider is received first but passed second, after the cast view, with
     * eventBus following it; as in the subscribe factories, no helper is obtained here.
     */
    public ConsumableProductsBillingPresenter createConsumableProductsBillingPresenter(Provider<IabHelper> iabHelper, EventBus eventBus, PurchasesRepository purchasesRepository, AccountRepository accountRepository) {
        return new ConsumableProductsBillingPresenter((ConsumableProductsView) presenterView, iabHelper, eventBus, purchasesRepository, accountRepository);
    }

    /**
     * The stored view must implement CoinsView; only the EventBus and account repository are
     * supplied.
     */
    public CoinsAndViewsPresenter createCoinsAndViewsPresenter(EventBus eventBus, AccountRepository accountRepository) {
        return new CoinsAndViewsPresenter((CoinsView) presenterView, eventBus, accountRepository);
    }

    public SubscribeMenuPresenter createSubscribeMenuPresenter(EventBus eventBus, AccountRepository accountRepository) {
        // Fully qualified because com.evsato.lio.ui.subscribe.SubscribeView is already imported
        // under the short name. This is a different interface from the one the subscribe factories
        // cast to.
        return new SubscribeMenuPresenter((com.evsato.lio.ui.common.SubscribeView) presenterView, eventBus, accountRepository);
    }

    public AccountEditBioPresenter createAccountEditBioPresenter(EventBus eventBus, AccountRepository accountRepository) {
        return new AccountEditBioPresenter((AccountEditBioView) presenterView, eventBus, accountRepository);
    }

    /**
     * Package-private; takes the ObtainUnreadCounters use case object rather than a repository and
     * passes it last.
     */
    TabPresenter createTabPresenter(final EventBus eventBus, final ObtainUnreadCounters obtainUnreadCounters) {
        return new TabPresenter((TabView) presenterView, eventBus, obtainUnreadCounters);
    }

    public OutboxPresenter createOutboxPresenter(EventBus eventBus, MessagingRepository messagingRepository) {
        return new OutboxPresenter((OutboxView) presenterView, eventBus, messagingRepository);
    }

    /**
     * Depends only on the Context argument, not on either stored field, so it works on any module
     * instance and returns a new mapper on each call.
     */
    public PublisherMessageMapper createPublisherMessageMapper(Context context) {
        return new PublisherMessageMapper(context);
    }
}
