/*
 * Wires the app's screens, views and dialogs to the objects they depend on, using Dagger providers
 * and members injectors. A Builder must receive a UIModule and an ApplicationComponent, and the
 * constructor then fills every provider and injector field before any inject call can run. Values
 * owned by the application component (the EventBus, repositories, Navigator, IabHelper, Context,
 * cache directory and preferences) are reached through small Factory wrappers that ask the
 * component again on each get() and reject a null answer. Presenters, behaviours and helpers come
 * from UIModule factories that take those wrappers as inputs, and each screen type gets a
 * MembersInjector assembled from the providers it needs. Each inject overload passes its argument
 * to the matching injector, or to a no-op injector for four types. Nothing in this class caches a
 * provided value.
 */
package com.evsato.lio.ioc;

import android.content.Context;

import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ioc.modules.UIModule_ProvideTimeProviderFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvideTimeToRefreshFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesAccountEditBioPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesActivateAccountPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesBaseActivityPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesBroadcastMessagesCarouselPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesCameraPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesCameraWelcomeVideoPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesConsumableBillingPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesDirectMessagesCarouselPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesDirectMessagesPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesDiscoverFragmentNoRecommendationsPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesDiscoverPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesEmptyStateBehaviourFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesFeaturedMessagesCarouselPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesFeaturedMessagesPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesHideKeyboardBehaviourFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesImageMessagePresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesInboxPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesLocaotionPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesLoginPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesMessageSendersPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesMessagesActivityPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesNearbyPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesOutboxPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesProcessSnapPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesProfilePresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesPublisherMessageMapperFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesRegisterEmailAndPasswordPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesRegisterPhoneNumberPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesRegisterUsernameAndGenderPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesSearchPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesSettingsPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesShowHideProgressBehaviourFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesShowMessageBehaviourFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesShowPersistentErrorBehaviourFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesShowTemporaryErrorBehaviourFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesSplashActivityPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesSubscribeMenuPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesSubscribeOnboardingPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesSubscribePresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesTabPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesTransactionHistoryPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesUserDeepLinkingPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesUserMessagesPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesUserPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesUsersListPresenterFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesValidatorFactory;
import com.evsato.lio.ioc.modules.UIModule_ProvidesVideoMessagePresenterFactory;
import com.evsato.lio.refactor.domain.usecases.messages.ObtainUnreadCounters;
import com.evsato.lio.refactor.domain.usecases.messages.ObtainUnreadCounters_Factory;
import com.evsato.lio.refactor.domain.usecases.user.BlockUser;
import com.evsato.lio.refactor.domain.usecases.user.BlockUser_Factory;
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
import com.evsato.lio.ui.BaseActivity;
import com.evsato.lio.ui.BaseActivityPresenter;
import com.evsato.lio.ui.BaseActivity_MembersInjector;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.BaseTabActivity_MembersInjector;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.TabPresenter;
import com.evsato.lio.ui.accountprofile.AccountEditBioFragment;
import com.evsato.lio.ui.accountprofile.AccountEditBioFragment_MembersInjector;
import com.evsato.lio.ui.accountprofile.AccountEditBioPresenter;
import com.evsato.lio.ui.accountprofile.AccountProfileFragment;
import com.evsato.lio.ui.accountprofile.AccountProfileFragment_MembersInjector;
import com.evsato.lio.ui.accountprofile.AccountProfilePresenter;
import com.evsato.lio.ui.accountprofile.MenuDialogFragment;
import com.evsato.lio.ui.accountprofile.following.FollowingListFragment;
import com.evsato.lio.ui.accountprofile.following.FollowingListFragment_MembersInjector;
import com.evsato.lio.ui.accountprofile.following.FollowingListPresenter;
import com.evsato.lio.ui.accountprofile.welcomevideo.CameraFeatureWelcomeVideoPresenter;
import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.auth.AuthActivity_MembersInjector;
import com.evsato.lio.ui.auth.login.LoginFragment;
import com.evsato.lio.ui.auth.login.LoginFragment_MembersInjector;
import com.evsato.lio.ui.auth.login.LoginPresenter;
import com.evsato.lio.ui.auth.registration.ActivateAccountFragment;
import com.evsato.lio.ui.auth.registration.ActivateAccountFragment_MembersInjector;
import com.evsato.lio.ui.auth.registration.ActivateAccountPresenter;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordFragment;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordFragment_MembersInjector;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordPresenter;
import com.evsato.lio.ui.auth.registration.RegisterPhoneNumberFragment;
import com.evsato.lio.ui.auth.registration.RegisterPhoneNumberFragment_MembersInjector;
import com.evsato.lio.ui.auth.registration.RegisterPhoneNumberPresenter;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderFragment;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderFragment_MembersInjector;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderPresenter;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.billing.BillingActivity_MembersInjector;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsBillingPresenter;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsFragment;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsFragment_MembersInjector;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.common.CoinsAndViewsPresenter;
import com.evsato.lio.ui.common.CoinsMenuView;
import com.evsato.lio.ui.common.CoinsMenuView_MembersInjector;
import com.evsato.lio.ui.common.SubscribeMenuPresenter;
import com.evsato.lio.ui.common.SubscribeMenuView;
import com.evsato.lio.ui.common.SubscribeMenuView_MembersInjector;
import com.evsato.lio.ui.common.behaviours.EmptyStateBehaviour;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.cost.CostDialogFragment;
import com.evsato.lio.ui.deeplinking.UserProfileDeepLinkingPresenter;
import com.evsato.lio.ui.discover.DiscoverFragment;
import com.evsato.lio.ui.discover.DiscoverFragment_MembersInjector;
import com.evsato.lio.ui.discover.DiscoverPresenter;
import com.evsato.lio.ui.discover.DiscoverViewPagerFragment;
import com.evsato.lio.ui.discover.NearbyFragment;
import com.evsato.lio.ui.discover.NearbyFragment_MembersInjector;
import com.evsato.lio.ui.discover.NearbyPresenter;
import com.evsato.lio.ui.discover.search.DiscoverNoRecommendationsPresenter;
import com.evsato.lio.ui.discover.search.DiscoverUserNoRecommendationsFragment;
import com.evsato.lio.ui.discover.search.DiscoverUserNoRecommendationsFragment_MembersInjector;
import com.evsato.lio.ui.discover.search.SearchFragment;
import com.evsato.lio.ui.discover.search.SearchFragment_MembersInjector;
import com.evsato.lio.ui.discover.search.SearchPresenter;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment_MembersInjector;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessagePresenter;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessageFragment;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessageFragment_MembersInjector;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessagePresenter;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment_MembersInjector;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselFragment_MembersInjector;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment_MembersInjector;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_carousel.featured.FeaturedMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.featured.FeaturedMessagesCarouselFragment_MembersInjector;
import com.evsato.lio.ui.inbox.messages_carousel.featured.FeaturedMessagesCarouselPresenter;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.BroadcastMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.BroadcastMessagesListFragment_MembersInjector;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.BroadcastMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.FeaturedMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.FeaturedMessagesListFragment_MembersInjector;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.FeaturedMessagesListPresenter;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListFragment_MembersInjector;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListPresenter;
import com.evsato.lio.ui.inbox.outbox.OutboxFragment;
import com.evsato.lio.ui.inbox.outbox.OutboxFragment_MembersInjector;
import com.evsato.lio.ui.inbox.outbox.OutboxPresenter;
import com.evsato.lio.ui.inbox.publishers.BroadcastViewPagerPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersFragment_MembersInjector;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersPresenter;
import com.evsato.lio.ui.inbox.publishers.broadcast.PublisherMessageMapper;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersFragment_MembersInjector;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersPresenter;
import com.evsato.lio.ui.location.LocationPresenter;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.ui.sendmessage.SendMessageActivity_MembersInjector;
import com.evsato.lio.ui.sendmessage.captionandcost.CaptionAndCostPresenter;
import com.evsato.lio.ui.sendmessage.captionandcost.ImageCaptionAndCostFragment;
import com.evsato.lio.ui.sendmessage.captionandcost.ImageCaptionAndCostFragment_MembersInjector;
import com.evsato.lio.ui.sendmessage.captionandcost.VideoCaptionAndCostFragment;
import com.evsato.lio.ui.sendmessage.captionandcost.VideoCaptionAndCostFragment_MembersInjector;
import com.evsato.lio.ui.sendmessage.sendmessage.CameraFeaturePresenter;
import com.evsato.lio.ui.sendmessage.sendmessage.SendMessageFragment;
import com.evsato.lio.ui.sendmessage.sendmessage.SendMessageFragment_MembersInjector;
import com.evsato.lio.ui.settings.SettingsFragment;
import com.evsato.lio.ui.settings.SettingsFragment_MembersInjector;
import com.evsato.lio.ui.settings.SettingsPresenter;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryFragment;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryFragment_MembersInjector;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryPresenter;
import com.evsato.lio.ui.splash.SplashActivity;
import com.evsato.lio.ui.splash.SplashActivityPresenter;
import com.evsato.lio.ui.splash.SplashActivity_MembersInjector;
import com.evsato.lio.ui.subscribe.ProductModelMapper_Factory;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.subscribe.SubscribeActivity_MembersInjector;
import com.evsato.lio.ui.subscribe.SubscribePresenter;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingActivity;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingActivity_MembersInjector;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingPresenter;
import com.evsato.lio.ui.userprofile.UserFragment;
import com.evsato.lio.ui.userprofile.UserFragment_MembersInjector;
import com.evsato.lio.ui.userprofile.UserPresenter;
import com.evsato.lio.ui.widget.UserDeepLinkingDialogFragment;
import com.evsato.lio.ui.widget.UserDeepLinkingDialogFragment_MembersInjector;
import com.evsato.lio.util.BitmapUtils_Factory;
import com.evsato.lio.util.TimeProvider;
import com.evsato.lio.util.TimeToRefresh;
import com.evsato.lio.util.Validator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Every inject method here overrides one declared by UIComponent. The class's only state is the
 * provider and injector fields below, which are written during construction and afterwards only
 * read by the inject methods. Adding a screen therefore means three matching edits: a field, its
 * assignment in initialize or initialize2 after all of its inputs, and an inject overload that
 * calls it.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Wraps the application component's EventBus. Every presenter provider built here takes it
   * except the two camera presenters, and SearchFragment and TransactionHistoryFragment also
   * receive it directly through their injectors.
   */
  private Provider<EventBus> getEventBusProvider;

  /**
   * Supplies the authentication repository to the login, registration, activation, base-activity,
   * splash and settings presenters. AuthActivity also receives it directly as its third injected
   * dependency.
   */
  private Provider<AuthenticationRepository> getAuthenticationRepositoryProvider;

  /**
   * Fills a LoginFragment from four providers: its presenter, the progress behaviour, the
   * persistent error behaviour and the keyboard behaviour. Each injectMembers call runs get() on
   * all four again.
   */
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private Provider<LoginPresenter> providesLoginPresenterProvider;

  private Provider<AccountRepository> getAccountRepositoryProvider;

  private Provider<MessagingRepository> getMessagingRepositoryProvider;

  private MembersInjector<RegisterEmailAndPasswordFragment>
      registerEmailAndPasswordFragmentMembersInjector;

  private Provider<RegisterEmailAndPasswordPresenter>
      providesRegisterEmailAndPasswordPresenterProvider;

  private MembersInjector<RegisterUsernameAndGenderFragment>
      registerUsernameAndGenderFragmentMembersInjector;

  private Provider<RegisterUsernameAndGenderPresenter>
      providesRegisterUsernameAndGenderPresenterProvider;

  private MembersInjector<RegisterPhoneNumberFragment> registerPhoneNumberFragmentMembersInjector;

  private Provider<RegisterPhoneNumberPresenter> providesRegisterPhoneNumberPresenterProvider;

  private MembersInjector<ActivateAccountFragment> activateAccountFragmentMembersInjector;

  private Provider<ActivateAccountPresenter> providesActivateAccountPresenterProvider;

  private MembersInjector<ImageCaptionAndCostFragment> imageCaptionAndCostFragmentMembersInjector;

  private MembersInjector<VideoCaptionAndCostFragment> videoCaptionAndCostFragmentMembersInjector;

  /**
   * One provider serves both the image and the video caption-and-cost fragments. Its field name
   * differs from the type it yields, CaptionAndCostPresenter. Because nothing here caches, each
   * fragment gets whatever a separate get() returns.
   */
  private Provider<CaptionAndCostPresenter> providesProcessSnapPresenterProvider;

  private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;

  private Provider<DiscoverPresenter> providesDiscoverPresenterProvider;

  /**
   * Wraps the application component's DiscoverRepository. It feeds only the discover, search and
   * nearby presenters.
   */
  private Provider<DiscoverRepository> getDiscoverRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private Provider<SearchPresenter> providesSearchPresenterProvider;

  /**
   * Fills a BaseActivity with its presenter and the temporary error behaviour. AuthActivity,
   * BaseTabActivity, SendMessageActivity, BillingActivity and SubscribeOnboardingActivity
   * injectors all begin with these same two providers, in this order.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<BaseActivityPresenter> providesBaseActivityPresenterProvider;

  private Provider<FileRepository> getFileRepositoryProvider;

  private MembersInjector<AuthActivity> authActivityMembersInjector;

  private MembersInjector<BaseTabActivity> baseTabActivityMembersInjector;

  private Provider<TabPresenter> providesTabPresenterProvider;

  /**
   * A use case built from the messaging repository provider through its own factory, not through
   * UIModule. Its only consumer here is the tab presenter.
   */
  private Provider<ObtainUnreadCounters> obtainUnreadCountersProvider;

  /**
   * Wraps the application component's Navigator. Only the BaseTabActivity and SendMessageActivity
   * injectors use it.
   */
  private Provider<Navigator> getNavigatorProvider;

  private MembersInjector<SendMessageActivity> sendMessageActivityMembersInjector;

  private MembersInjector<SendMessageFragment> sendMessageFragmentMembersInjector;

  private Provider<CameraFeaturePresenter> providesCameraPresenterProvider;

  private Provider<ConfigRepository> getConfigRepositoryProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<SplashActivityPresenter> providesSplashActivityPresenterProvider;

  private Provider<RequiredVersionRepository> getRequiredVersionRepositoryProvider;

  private Provider<PurchasesRepository> getPurchasesRepositoryProvider;

  private MembersInjector<SubscribeActivity> subscribeActivityMembersInjector;

  private Provider<SubscribePresenter> providesSubscribePresenterProvider;

  /**
   * Wraps the application component's IabHelper for the subscribe, consumable-billing and
   * subscribe-onboarding presenters. initialize2 reads this field, so initialize must assign it
   * first.
   */
  private Provider<IabHelper> getIabHelperProvider;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private Provider<UserPresenter> providesUserPresenterProvider;

  /**
   * A BlockUser use case built from the user repository provider. The user presenter is its only
   * consumer.
   */
  private Provider<BlockUser> blockUserProvider;

  private MembersInjector<BroadcastPublishersFragment> broadcastPublishersFragmentMembersInjector;

  /**
   * The field name says inbox, but the provider yields a BroadcastPublishersPresenter. Only the
   * BroadcastPublishersFragment injector uses it.
   */
  private Provider<BroadcastPublishersPresenter> providesInboxPresenterProvider;

  private MembersInjector<BroadcastMessagesListFragment>
      broadcastMessagesListFragmentMembersInjector;

  /**
   * The field name says user messages, but the provider yields a BroadcastMessagesListPresenter
   * for BroadcastMessagesListFragment.
   */
  private Provider<BroadcastMessagesListPresenter> providesUserMessagesPresenterProvider;

  private MembersInjector<AccountProfileFragment> accountProfileFragmentMembersInjector;

  private Provider<AccountProfilePresenter> providesProfilePresenterProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<SettingsPresenter> providesSettingsPresenterProvider;

  private MembersInjector<FollowingListFragment> followingListFragmentMembersInjector;

  private Provider<FollowingListPresenter> providesUsersListPresenterProvider;

  private MembersInjector<DirectPublishersFragment> directPublishersFragmentMembersInjector;

  /**
   * The field name says message senders, but the provider yields a DirectPublishersPresenter for
   * DirectPublishersFragment.
   */
  private Provider<DirectPublishersPresenter> providesMessageSendersPresenterProvider;

  private MembersInjector<DirectMessagesListFragment> directMessagesListFragmentMembersInjector;

  private Provider<DirectMessagesListPresenter> providesDirectMessagesPresenterProvider;

  private MembersInjector<BillingActivity> billingActivityMembersInjector;

  private MembersInjector<TransactionHistoryFragment> transactionHistoryFragmentMembersInjector;

  private Provider<TransactionHistoryPresenter> providesTransactionHistoryPresenterProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private MembersInjector<BroadcastMessagesCarouselFragment>
      broadcastMessagesCarouselFragmentMembersInjector;

  private Provider<BroadcastMessagesCarouselPresenter>
      providesBroadcastMessagesCarouselPresenterProvider;

  private MembersInjector<DirectMessagesCarouselFragment>
      directMessagesCarouselFragmentMembersInjector;

  private Provider<DirectMessagesCarouselPresenter> providesDirectMessagesCarouselPresenterProvider;

  private MembersInjector<FeaturedMessagesCarouselFragment>
      featuredMessagesCarouselFragmentMembersInjector;

  private Provider<FeaturedMessagesCarouselPresenter>
      providesFeaturedMessagesCarouselPresenterProvider;

  private MembersInjector<ViewVideoMessageFragment> viewVideoMessageFragmentMembersInjector;

  private Provider<ViewVideoMessagePresenter> providesVideoMessagePresenterProvider;

  private Provider<ViewRepository> getViewRepositoryProvider;

  private MembersInjector<ViewImageMessageFragment> viewImageMessageFragmentMembersInjector;

  private Provider<ViewImageMessagePresenter> providesImageMessagePresenterProvider;

  private MembersInjector<AccountEditBioFragment> accountEditBioFragmentMembersInjector;

  private Provider<AccountEditBioPresenter> providesAccountEditBioPresenterProvider;

  /**
   * Injects only the progress behaviour. Java picks an inject overload by the argument's declared
   * type, so a reference typed as AbstractMessagesCarouselFragment gets just this one member.
   */
  private MembersInjector<AbstractMessagesCarouselFragment>
      abstractMessagesCarouselFragmentMembersInjector;

  private MembersInjector<FeaturedMessagesListFragment> featuredMessagesListFragmentMembersInjector;

  private Provider<FeaturedMessagesListPresenter> providesFeaturedMessagesPresenterProvider;

  private Provider<DiscoverNoRecommendationsPresenter>
      providesDiscoverFragmentNoRecommendationsPresenterProvider;

  private MembersInjector<NearbyFragment> nearbyFragmentMembersInjector;

  private Provider<NearbyPresenter> providesNearbyPresenterProvider;

  /**
   * Yields a LocationPresenter, built from the module and the EventBus. Only NearbyFragment
   * receives it, as its fifth dependency.
   */
  private Provider<LocationPresenter> providesLocaotionPresenterProvider;

  private MembersInjector<DiscoverUserNoRecommendationsFragment>
      discoverUserNoRecommendationsFragmentMembersInjector;

  private MembersInjector<UserDeepLinkingDialogFragment> userDeepLinkingDialogFragmentMembersInjector;

  private Provider<UserProfileDeepLinkingPresenter> providesUserDeepLinkingPresenterProvider;

  private MembersInjector<ConsumableProductsFragment> consumableProductsFragmentMembersInjector;

  private Provider<ConsumableProductsBillingPresenter>
      providesConsumableBillingPresenterProvider;

  private MembersInjector<CoinsMenuView> coinsMenuViewMembersInjector;

  /**
   * The field name says messages activity, but the provider yields a CoinsAndViewsPresenter for
   * CoinsMenuView.
   */
  private Provider<CoinsAndViewsPresenter> providesMessagesActivityPresenterProvider;

  private MembersInjector<SubscribeMenuView> subscribeMenuViewMembersInjector;

  private Provider<SubscribeMenuPresenter> providesSubscribeMenuPresenterProvider;

  private MembersInjector<OutboxFragment> outboxFragmentMembersInjector;

  private Provider<OutboxPresenter> providesOutboxPresenterProvider;

  private MembersInjector<SubscribeOnboardingActivity> subscribeOnboardingActivityMembersInjector;

  private Provider<SubscribeOnboardingPresenter> providesSubscribeOnboardingPresenterProvider;

  /**
   * Validator from UIModule. It is declared late but assigned near the start of initialize,
   * because the login, email-and-password and username-and-gender presenters take it as an input.
   */
  private Provider<Validator> providesValidatorProvider;

  private Provider<AppPreferences> getAppPreferencesProvider;

  /**
   * Progress show/hide behaviour (WaitingBehaviour). It is the most widely shared provider among
   * the fragment injectors, and it is the only input of the abstract carousel injector.
   */
  private Provider<WaitingBehaviour> providesShowHideProgressBehaviourProvider;

  /**
   * Persistent error behaviour. It has the same type as the temporary one below, so the compiler
   * cannot catch the two being swapped in an argument list. The fragments get this one.
   */
  private Provider<ShowErrorBehaviour> providesShowPersistentErrorBehaviourProvider;

  private Provider<KeyboardBehaviour> providesHideKeyboardBehaviourProvider;

  /**
   * Temporary error behaviour. The activity injectors get this one. BaseTabActivity and
   * SendMessageActivity receive both this and the persistent one, temporary first.
   */
  private Provider<ShowErrorBehaviour> providesShowTemporaryErrorBehaviourProvider;

  /**
   * Empty-state behaviour, used only by the Search, BroadcastPublishers, FollowingList and
   * DirectPublishers fragment injectors.
   */
  private Provider<EmptyStateBehaviour> providesEmptyStateBehaviourProvider;

  /**
   * Wraps the application component's Context. Its only use here is as the input to the publisher
   * message mapper.
   */
  private Provider<Context> getContextProvider;

  /**
   * Builds a PublisherMessageMapper from the module and Context. The inbox (broadcast publishers)
   * presenter is its only consumer.
   */
  private Provider<PublisherMessageMapper> providesPublisherMessageMapperProvider;

  /**
   * TimeProvider from UIModule. Its only use is as the input to the TimeToRefresh provider.
   */
  private Provider<TimeProvider> provideTimeProvider;

  /**
   * TimeToRefresh built on TimeProvider. It feeds the inbox, user-messages, message-senders,
   * direct-messages and featured-messages presenters.
   */
  private Provider<TimeToRefresh> provideTimeToRefreshProvider;

  /**
   * Wraps the application component's cache directory File. Only the profile presenter takes it.
   */
  private Provider<File> getCacheDirectoryProvider;

  /**
   * Camera welcome-video presenter built from the config and file repositories.
   * AccountProfileFragment receives it as its fourth dependency.
   */
  private Provider<CameraFeatureWelcomeVideoPresenter>
      providesCameraWelcomeVideoPresenterProvider;

  /**
   * Message behaviour shared by the SubscribeActivity, UserFragment, ConsumableProductsFragment
   * and OutboxFragment injectors. It is assigned in initialize and read in initialize2.
   */
  private Provider<ShowMessageBehaviour> providesShowMessageBehaviourProvider;

  /**
   * Only Builder.build calls this, and only after it has checked that both inputs are set. The
   * assert has an effect only when the JVM runs with assertions enabled.
   */
  private DaggerUIComponent(Builder builder) {
    assert builder != null;
    // initialize must run before initialize2. The second method passes fields set by the first,
    // including the EventBus, account, purchases and IabHelper providers, the base-activity
    // presenter and both message and error behaviours. Reversed, those arguments would be null.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns an empty Builder. Both uIModule and applicationComponent must be set on it before
   * build, otherwise build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order inside this method matters. Each create call reads the current value of the
   * fields passed to it. If an assignment moves above the assignment of one of its inputs, that
   * input is passed as null. For example, the login presenter reads six fields, the Validator and
   * AppPreferences among them, all assigned above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every anonymous Factory in this method follows one pattern: it copies the application
    // component when the factory is built, and get() asks the component for a fresh answer on
    // every call. A null answer makes Preconditions.checkNotNull throw a NullPointerException
    // carrying the message shown.
    this.getEventBusProvider =
        new Factory<EventBus>() {
          // The component reference is read from the builder once, here. Later changes to the
          // builder's fields do not reach this factory.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public EventBus get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAuthenticationRepositoryProvider =
        new Factory<AuthenticationRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AuthenticationRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAuthenticationRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAccountRepositoryProvider =
        new Factory<AccountRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AccountRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getMessagingRepositoryProvider =
        new Factory<MessagingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MessagingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getMessagingRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned before the login presenter, which takes it as its fifth input.
    this.providesValidatorProvider = UIModule_ProvidesValidatorFactory.create(builder.uiModule);

    this.getAppPreferencesProvider =
        new Factory<AppPreferences>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AppPreferences get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAppPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The arguments follow the factory's parameter order: module, EventBus, authentication,
    // account and messaging repositories, Validator, then AppPreferences. Every get() on this
    // provider calls the factory again.
    this.providesLoginPresenterProvider =
        UIModule_ProvidesLoginPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAuthenticationRepositoryProvider,
            getAccountRepositoryProvider,
            getMessagingRepositoryProvider,
            providesValidatorProvider,
            getAppPreferencesProvider);

    // The three behaviours created here are the remaining inputs of the login injector, so they
    // must exist before it is built.
    this.providesShowHideProgressBehaviourProvider =
        UIModule_ProvidesShowHideProgressBehaviourFactory.create(builder.uiModule);

    this.providesShowPersistentErrorBehaviourProvider =
        UIModule_ProvidesShowPersistentErrorBehaviourFactory.create(builder.uiModule);

    this.providesHideKeyboardBehaviourProvider =
        UIModule_ProvidesHideKeyboardBehaviourFactory.create(builder.uiModule);

    // The order is presenter, progress, persistent error, then keyboard. The next injectors use
    // different orders that match their own create signatures, so copying an argument list between
    // them can compile and still wire the wrong value.
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(
            providesLoginPresenterProvider,
            providesShowHideProgressBehaviourProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesHideKeyboardBehaviourProvider);

    // Only the EventBus, the authentication repository and the Validator are passed. Unlike the
    // login presenter, this one gets no account or messaging repository.
    this.providesRegisterEmailAndPasswordPresenterProvider =
        UIModule_ProvidesRegisterEmailAndPasswordPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAuthenticationRepositoryProvider,
            providesValidatorProvider);

    // The keyboard behaviour comes before the persistent error behaviour here, the reverse of the
    // login injector.
    this.registerEmailAndPasswordFragmentMembersInjector =
        RegisterEmailAndPasswordFragment_MembersInjector.create(
            providesRegisterEmailAndPasswordPresenterProvider,
            providesShowHideProgressBehaviourProvider,
            providesHideKeyboardBehaviourProvider,
            providesShowPersistentErrorBehaviourProvider);

    // Needs six inputs, including the account and messaging repositories, all assigned earlier in
    // this method.
    this.providesRegisterUsernameAndGenderPresenterProvider =
        UIModule_ProvidesRegisterUsernameAndGenderPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAuthenticationRepositoryProvider,
            providesValidatorProvider,
            getAccountRepositoryProvider,
            getMessagingRepositoryProvider);

    this.registerUsernameAndGenderFragmentMembersInjector =
        RegisterUsernameAndGenderFragment_MembersInjector.create(
            providesRegisterUsernameAndGenderPresenterProvider,
            providesShowHideProgressBehaviourProvider,
            providesHideKeyboardBehaviourProvider,
            providesShowPersistentErrorBehaviourProvider);

    this.providesRegisterPhoneNumberPresenterProvider =
        UIModule_ProvidesRegisterPhoneNumberPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getAuthenticationRepositoryProvider);

    // Puts persistent error first and the presenter first among the rest, an order unlike the
    // other registration injectors.
    this.registerPhoneNumberFragmentMembersInjector =
        RegisterPhoneNumberFragment_MembersInjector.create(
            providesRegisterPhoneNumberPresenterProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesHideKeyboardBehaviourProvider);

    this.providesActivateAccountPresenterProvider =
        UIModule_ProvidesActivateAccountPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getAuthenticationRepositoryProvider);

    // Its presenter is the last argument, after the three behaviours.
    this.activateAccountFragmentMembersInjector =
        ActivateAccountFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesHideKeyboardBehaviourProvider,
            providesActivateAccountPresenterProvider);

    // The config repository is created here because the process-snap presenter below needs it. The
    // camera, splash, settings and several message presenters use it later as well.
    this.getConfigRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getConfigRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // BitmapUtils_Factory.getFactory() is called inline, so this helper factory is not held in a field
    // or shared with any other provider here.
    this.providesProcessSnapPresenterProvider =
        UIModule_ProvidesProcessSnapPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getConfigRepositoryProvider,
            getMessagingRepositoryProvider,
            getAccountRepositoryProvider,
            BitmapUtils_Factory.getFactory());

    // The image and video caption injectors take the same three providers in the same order.
    // Changing one leaves the other unchanged.
    this.imageCaptionAndCostFragmentMembersInjector =
        ImageCaptionAndCostFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            providesHideKeyboardBehaviourProvider,
            providesProcessSnapPresenterProvider);

    this.videoCaptionAndCostFragmentMembersInjector =
        VideoCaptionAndCostFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            providesHideKeyboardBehaviourProvider,
            providesProcessSnapPresenterProvider);

    this.getDiscoverRepositoryProvider =
        new Factory<DiscoverRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DiscoverRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDiscoverRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the user repository before the account repository. The search presenter below takes
    // them in the opposite order.
    this.providesDiscoverPresenterProvider =
        UIModule_ProvidesDiscoverPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getDiscoverRepositoryProvider,
            getUserRepositoryProvider,
            getAccountRepositoryProvider,
            getAppPreferencesProvider);

    // DiscoverFragment receives AppPreferences directly as well as through its presenter.
    this.discoverFragmentMembersInjector =
        DiscoverFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            getAppPreferencesProvider,
            providesShowHideProgressBehaviourProvider,
            providesDiscoverPresenterProvider);

    this.providesSearchPresenterProvider =
        UIModule_ProvidesSearchPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getDiscoverRepositoryProvider,
            getAccountRepositoryProvider,
            getUserRepositoryProvider,
            getAppPreferencesProvider);

    this.providesEmptyStateBehaviourProvider =
        UIModule_ProvidesEmptyStateBehaviourFactory.create(builder.uiModule);

    // SearchFragment receives the EventBus directly as its fifth dependency, and it also gets the
    // empty-state behaviour.
    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(
            providesSearchPresenterProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesEmptyStateBehaviourProvider,
            getEventBusProvider);

    this.getFileRepositoryProvider =
        new Factory<FileRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FileRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFileRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The base-activity presenter combines the EventBus, the authentication repository and the
    // file repository. The file repository wrapper is assigned just above so that it exists by
    // this point.
    this.providesBaseActivityPresenterProvider =
        UIModule_ProvidesBaseActivityPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAuthenticationRepositoryProvider,
            getFileRepositoryProvider);

    this.providesShowTemporaryErrorBehaviourProvider =
        UIModule_ProvidesShowTemporaryErrorBehaviourFactory.create(builder.uiModule);

    // The temporary error behaviour is created immediately before this injector, which is its
    // first user.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            providesBaseActivityPresenterProvider, providesShowTemporaryErrorBehaviourProvider);

    // AuthActivity gets the two base-activity providers plus the authentication repository.
    this.authActivityMembersInjector =
        AuthActivity_MembersInjector.create(
            providesBaseActivityPresenterProvider,
            providesShowTemporaryErrorBehaviourProvider,
            getAuthenticationRepositoryProvider);

    // Built through ObtainUnreadCounters_Factory rather than UIModule. It depends only on the
    // messaging repository provider.
    this.obtainUnreadCountersProvider =
        ObtainUnreadCounters_Factory.create(getMessagingRepositoryProvider);

    // The tab presenter is built from the module, the EventBus and the unread-counters use case.
    this.providesTabPresenterProvider =
        UIModule_ProvidesTabPresenterFactory.create(
            builder.uiModule, getEventBusProvider, obtainUnreadCountersProvider);

    this.getNavigatorProvider =
        new Factory<Navigator>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNavigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Five dependencies: base presenter, temporary error, persistent error, tab presenter,
    // Navigator. The Navigator wrapper is assigned just above so it is non-null here.
    this.baseTabActivityMembersInjector =
        BaseTabActivity_MembersInjector.create(
            providesBaseActivityPresenterProvider,
            providesShowTemporaryErrorBehaviourProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesTabPresenterProvider,
            getNavigatorProvider);

    // SendMessageActivity receives exactly the same five providers as BaseTabActivity, in the same
    // order.
    this.sendMessageActivityMembersInjector =
        SendMessageActivity_MembersInjector.create(
            providesBaseActivityPresenterProvider,
            providesShowTemporaryErrorBehaviourProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesTabPresenterProvider,
            getNavigatorProvider);

    // Takes no EventBus, only the config and file repositories.
    this.providesCameraPresenterProvider =
        UIModule_ProvidesCameraPresenterFactory.create(
            builder.uiModule, getConfigRepositoryProvider, getFileRepositoryProvider);

    // SendMessageFragment gets the file repository directly in addition to the camera presenter.
    this.sendMessageFragmentMembersInjector =
        SendMessageFragment_MembersInjector.create(
            getFileRepositoryProvider, providesCameraPresenterProvider);

    this.getRequiredVersionRepositoryProvider =
        new Factory<RequiredVersionRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RequiredVersionRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getRequiredVersionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPurchasesRepositoryProvider =
        new Factory<PurchasesRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PurchasesRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPurchasesRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The splash presenter has six collaborators. The required-version and purchases wrappers are
    // assigned just above so they exist by this point.
    this.providesSplashActivityPresenterProvider =
        UIModule_ProvidesSplashActivityPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getConfigRepositoryProvider,
            getAuthenticationRepositoryProvider,
            getRequiredVersionRepositoryProvider,
            getPurchasesRepositoryProvider,
            getAppPreferencesProvider);

    // SplashActivity receives only its presenter, with no behaviours.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(providesSplashActivityPresenterProvider);

    // Created here because SubscribeActivity and UserFragment need it below. initialize2 also
    // passes it to the consumable-products and outbox injectors.
    this.providesShowMessageBehaviourProvider =
        UIModule_ProvidesShowMessageBehaviourFactory.create(builder.uiModule);

    this.getIabHelperProvider =
        new Factory<IabHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IabHelper get() {
            return Preconditions.checkNotNull(
                applicationComponent.getIabHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ProductModelMapper_Factory.create() is called inline and not stored. The onboarding
    // presenter in initialize2 makes its own call with the same argument list.
    this.providesSubscribePresenterProvider =
        UIModule_ProvidesSubscribePresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAccountRepositoryProvider,
            getPurchasesRepositoryProvider,
            getIabHelperProvider,
            ProductModelMapper_Factory.create());

    this.subscribeActivityMembersInjector =
        SubscribeActivity_MembersInjector.create(
            providesShowMessageBehaviourProvider, providesSubscribePresenterProvider);

    // Assigned before the user presenter, which takes it as its last input.
    this.blockUserProvider = BlockUser_Factory.create(getUserRepositoryProvider);

    this.providesUserPresenterProvider =
        UIModule_ProvidesUserPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getAccountRepositoryProvider,
            blockUserProvider);

    // UserFragment receives the persistent error, message and progress behaviours, followed by its
    // presenter.
    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            providesShowMessageBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesUserPresenterProvider);

    // Context is fetched from the application component on each get(). It is read here only
    // through the mapper below.
    this.getContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providesPublisherMessageMapperProvider =
        UIModule_ProvidesPublisherMessageMapperFactory.create(builder.uiModule, getContextProvider);

    // The time provider must exist before TimeToRefresh is built on top of it.
    this.provideTimeProvider = UIModule_ProvideTimeProviderFactory.create(builder.uiModule);

    this.provideTimeToRefreshProvider =
        UIModule_ProvideTimeToRefreshFactory.create(builder.uiModule, provideTimeProvider);

    // Combines four application-component wrappers with the mapper and TimeToRefresh. All of them
    // are assigned above, so none is passed as null.
    this.providesInboxPresenterProvider =
        UIModule_ProvidesInboxPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider,
            getAccountRepositoryProvider,
            providesPublisherMessageMapperProvider,
            provideTimeToRefreshProvider);

    // BroadcastPublishersFragment receives the empty-state behaviour and the
    // BroadcastPublishersPresenter from the inbox-named provider.
    this.broadcastPublishersFragmentMembersInjector =
        BroadcastPublishersFragment_MembersInjector.create(
            providesEmptyStateBehaviourProvider, providesInboxPresenterProvider);

    // Like the inbox presenter, but it takes the config repository in place of the mapper.
    this.providesUserMessagesPresenterProvider =
        UIModule_ProvidesUserMessagesPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider,
            getAccountRepositoryProvider,
            getConfigRepositoryProvider,
            provideTimeToRefreshProvider);

    this.broadcastMessagesListFragmentMembersInjector =
        BroadcastMessagesListFragment_MembersInjector.create(providesUserMessagesPresenterProvider);

    // The File returned by the application component is checked for null on each get(), like every
    // other wrapper in this method.
    this.getCacheDirectoryProvider =
        new Factory<File>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public File get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCacheDirectory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The profile presenter is built from the EventBus, the account repository and the cache
    // directory.
    this.providesProfilePresenterProvider =
        UIModule_ProvidesProfilePresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAccountRepositoryProvider,
            getCacheDirectoryProvider);

    // Built from the same two repositories as the camera presenter, but through a separate
    // factory.
    this.providesCameraWelcomeVideoPresenterProvider =
        UIModule_ProvidesCameraWelcomeVideoPresenterFactory.create(
            builder.uiModule, getConfigRepositoryProvider, getFileRepositoryProvider);

    this.accountProfileFragmentMembersInjector =
        AccountProfileFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesProfilePresenterProvider,
            providesCameraWelcomeVideoPresenterProvider);

    // Settings needs six collaborators: the EventBus plus the account, authentication, messaging,
    // purchases and config repositories.
    this.providesSettingsPresenterProvider =
        UIModule_ProvidesSettingsPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAccountRepositoryProvider,
            getAuthenticationRepositoryProvider,
            getMessagingRepositoryProvider,
            getPurchasesRepositoryProvider,
            getConfigRepositoryProvider);

    // SettingsFragment receives its presenter followed by the persistent error and progress
    // behaviours.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            providesSettingsPresenterProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider);

    // The following-list presenter uses only the EventBus and the account repository.
    this.providesUsersListPresenterProvider =
        UIModule_ProvidesUsersListPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getAccountRepositoryProvider);

    this.followingListFragmentMembersInjector =
        FollowingListFragment_MembersInjector.create(
            providesUsersListPresenterProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesEmptyStateBehaviourProvider);

    // The same inputs as the direct-messages presenter below, but the two are separate factories
    // with separate providers.
    this.providesMessageSendersPresenterProvider =
        UIModule_ProvidesMessageSendersPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider,
            provideTimeToRefreshProvider);

    this.directPublishersFragmentMembersInjector =
        DirectPublishersFragment_MembersInjector.create(
            providesEmptyStateBehaviourProvider, providesMessageSendersPresenterProvider);

    this.providesDirectMessagesPresenterProvider =
        UIModule_ProvidesDirectMessagesPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider,
            provideTimeToRefreshProvider);

    // DirectMessagesListFragment receives only its presenter.
    this.directMessagesListFragmentMembersInjector =
        DirectMessagesListFragment_MembersInjector.create(providesDirectMessagesPresenterProvider);

    // BillingActivity receives exactly the base-activity pair, the same as BaseActivity itself.
    this.billingActivityMembersInjector =
        BillingActivity_MembersInjector.create(
            providesBaseActivityPresenterProvider, providesShowTemporaryErrorBehaviourProvider);

    // The transaction repository is used only by the transaction-history presenter.
    this.getTransactionRepositoryProvider =
        new Factory<TransactionRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public TransactionRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTransactionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providesTransactionHistoryPresenterProvider =
        UIModule_ProvidesTransactionHistoryPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getTransactionRepositoryProvider);

    // This injector receives the EventBus directly, after the presenter.
    this.transactionHistoryFragmentMembersInjector =
        TransactionHistoryFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesTransactionHistoryPresenterProvider,
            getEventBusProvider);

    // The broadcast carousel presenter is the only carousel presenter that takes the account and
    // config repositories and AppPreferences.
    this.providesBroadcastMessagesCarouselPresenterProvider =
        UIModule_ProvidesBroadcastMessagesCarouselPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider,
            getAccountRepositoryProvider,
            getConfigRepositoryProvider,
            getAppPreferencesProvider);

    // Every carousel fragment injector gets the progress behaviour first, then its own presenter.
    this.broadcastMessagesCarouselFragmentMembersInjector =
        BroadcastMessagesCarouselFragment_MembersInjector.create(
            providesShowHideProgressBehaviourProvider, providesBroadcastMessagesCarouselPresenterProvider);

    // The direct and featured carousel presenters take identical inputs, but each has its own
    // factory.
    this.providesDirectMessagesCarouselPresenterProvider =
        UIModule_ProvidesDirectMessagesCarouselPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider);

    this.directMessagesCarouselFragmentMembersInjector =
        DirectMessagesCarouselFragment_MembersInjector.create(
            providesShowHideProgressBehaviourProvider, providesDirectMessagesCarouselPresenterProvider);

    this.providesFeaturedMessagesCarouselPresenterProvider =
        UIModule_ProvidesFeaturedMessagesCarouselPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider);

    this.featuredMessagesCarouselFragmentMembersInjector =
        FeaturedMessagesCarouselFragment_MembersInjector.create(
            providesShowHideProgressBehaviourProvider, providesFeaturedMessagesCarouselPresenterProvider);

    // The view repository is shared by the video and image message presenters only.
    this.getViewRepositoryProvider =
        new Factory<ViewRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ViewRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getViewRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The video and image presenters take identical argument lists. Their fragments likewise get
    // the same behaviours in the same order.
    this.providesVideoMessagePresenterProvider =
        UIModule_ProvidesVideoMessagePresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getMessagingRepositoryProvider,
            getAccountRepositoryProvider,
            getUserRepositoryProvider,
            getViewRepositoryProvider);

    this.viewVideoMessageFragmentMembersInjector =
        ViewVideoMessageFragment_MembersInjector.create(
            providesShowHideProgressBehaviourProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesVideoMessagePresenterProvider);

    this.providesImageMessagePresenterProvider =
        UIModule_ProvidesImageMessagePresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getMessagingRepositoryProvider,
            getAccountRepositoryProvider,
            getUserRepositoryProvider,
            getViewRepositoryProvider);

    this.viewImageMessageFragmentMembersInjector =
        ViewImageMessageFragment_MembersInjector.create(
            providesShowHideProgressBehaviourProvider,
            providesShowPersistentErrorBehaviourProvider,
            providesImageMessagePresenterProvider);

    this.providesAccountEditBioPresenterProvider =
        UIModule_ProvidesAccountEditBioPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getAccountRepositoryProvider);

    this.accountEditBioFragmentMembersInjector =
        AccountEditBioFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            providesShowHideProgressBehaviourProvider,
            providesAccountEditBioPresenterProvider);

    // Built from the progress behaviour alone. The overload that uses it receives none of the
    // carousel presenters.
    this.abstractMessagesCarouselFragmentMembersInjector =
        AbstractMessagesCarouselFragment_MembersInjector.create(
            providesShowHideProgressBehaviourProvider);

    // The featured-messages list presenter has the same inputs as the broadcast-messages list
    // presenter.
    this.providesFeaturedMessagesPresenterProvider =
        UIModule_ProvidesFeaturedMessagesPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getUserRepositoryProvider,
            getMessagingRepositoryProvider,
            getAccountRepositoryProvider,
            getConfigRepositoryProvider,
            provideTimeToRefreshProvider);

    this.featuredMessagesListFragmentMembersInjector =
        FeaturedMessagesListFragment_MembersInjector.create(
            providesFeaturedMessagesPresenterProvider);

    this.providesNearbyPresenterProvider =
        UIModule_ProvidesNearbyPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getDiscoverRepositoryProvider,
            getUserRepositoryProvider,
            getAccountRepositoryProvider,
            getAppPreferencesProvider);

    // The location presenter needs only the EventBus. It must be assigned before the nearby
    // injector, which takes it last.
    this.providesLocaotionPresenterProvider =
        UIModule_ProvidesLocaotionPresenterFactory.create(builder.uiModule, getEventBusProvider);

    // NearbyFragment gets AppPreferences directly, like DiscoverFragment, plus both the nearby and
    // location presenters.
    this.nearbyFragmentMembersInjector =
        NearbyFragment_MembersInjector.create(
            providesShowPersistentErrorBehaviourProvider,
            getAppPreferencesProvider,
            providesShowHideProgressBehaviourProvider,
            providesNearbyPresenterProvider,
            providesLocaotionPresenterProvider);

    // This presenter is built only from the EventBus and AppPreferences.
    this.providesDiscoverFragmentNoRecommendationsPresenterProvider =
        UIModule_ProvidesDiscoverFragmentNoRecommendationsPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getAppPreferencesProvider);

    this.discoverUserNoRecommendationsFragmentMembersInjector =
        DiscoverUserNoRecommendationsFragment_MembersInjector.create(
            providesDiscoverFragmentNoRecommendationsPresenterProvider);

    // The deep-linking presenter resolves through the user repository only.
    this.providesUserDeepLinkingPresenterProvider =
        UIModule_ProvidesUserDeepLinkingPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getUserRepositoryProvider);

    this.userDeepLinkingDialogFragmentMembersInjector =
        UserDeepLinkingDialogFragment_MembersInjector.create(
            providesUserDeepLinkingPresenterProvider);
  }

  /**
   * Everything this method reads comes from fields that initialize has already assigned, so the
   * constructor must call it second.
   */
  private void initialize2(final Builder builder) {
    // Here the IabHelper comes before the EventBus, unlike the subscribe presenters, to match this
    // factory's parameter order.
    this.providesConsumableBillingPresenterProvider =
        UIModule_ProvidesConsumableBillingPresenterFactory.create(
            builder.uiModule,
            getIabHelperProvider,
            getEventBusProvider,
            getPurchasesRepositoryProvider,
            getAccountRepositoryProvider);

    this.consumableProductsFragmentMembersInjector =
        ConsumableProductsFragment_MembersInjector.create(
            providesShowMessageBehaviourProvider, providesConsumableBillingPresenterProvider);

    // Yields the CoinsAndViewsPresenter for CoinsMenuView from the EventBus and the account
    // repository.
    this.providesMessagesActivityPresenterProvider =
        UIModule_ProvidesMessagesActivityPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getAccountRepositoryProvider);

    this.coinsMenuViewMembersInjector =
        CoinsMenuView_MembersInjector.create(providesMessagesActivityPresenterProvider);

    // Same inputs as the coins presenter, but through a separate factory and provider.
    this.providesSubscribeMenuPresenterProvider =
        UIModule_ProvidesSubscribeMenuPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getAccountRepositoryProvider);

    this.subscribeMenuViewMembersInjector =
        SubscribeMenuView_MembersInjector.create(providesSubscribeMenuPresenterProvider);

    // The outbox presenter needs only the EventBus and the messaging repository.
    this.providesOutboxPresenterProvider =
        UIModule_ProvidesOutboxPresenterFactory.create(
            builder.uiModule, getEventBusProvider, getMessagingRepositoryProvider);

    this.outboxFragmentMembersInjector =
        OutboxFragment_MembersInjector.create(
            providesOutboxPresenterProvider, providesShowMessageBehaviourProvider);

    // Same argument list as the subscribe presenter in initialize, including a separate inline
    // ProductModelMapper_Factory.create() call.
    this.providesSubscribeOnboardingPresenterProvider =
        UIModule_ProvidesSubscribeOnboardingPresenterFactory.create(
            builder.uiModule,
            getEventBusProvider,
            getAccountRepositoryProvider,
            getPurchasesRepositoryProvider,
            getIabHelperProvider,
            ProductModelMapper_Factory.create());

    // The onboarding activity gets the base-activity pair plus its own presenter, as the third
    // argument.
    this.subscribeOnboardingActivityMembersInjector =
        SubscribeOnboardingActivity_MembersInjector.create(
            providesBaseActivityPresenterProvider,
            providesShowTemporaryErrorBehaviourProvider,
            providesSubscribeOnboardingPresenterProvider);
  }

  /**
   * Each get() that the injector makes reaches a UIModule or application-component provider
   * directly, so the objects a fragment receives are whatever those sources return on that call.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  /**
   * CostDialogFragment is injected with a no-op injector, so this call changes nothing on the
   * fragment.
   */
  @Override
  public void inject(CostDialogFragment costDialogFragment) {
    MembersInjectors.<CostDialogFragment>noOp().injectMembers(costDialogFragment);
  }

  /**
   * The same no-op pattern as the cost dialog.
   */
  @Override
  public void inject(MenuDialogFragment menuDialogFragment) {
    MembersInjectors.<MenuDialogFragment>noOp().injectMembers(menuDialogFragment);
  }

  @Override
  public void inject(RegisterEmailAndPasswordFragment registerEmailAndPasswordFragment) {
    registerEmailAndPasswordFragmentMembersInjector.injectMembers(registerEmailAndPasswordFragment);
  }

  @Override
  public void inject(RegisterUsernameAndGenderFragment registerUsernameAndGenderFragment) {
    registerUsernameAndGenderFragmentMembersInjector.injectMembers(
        registerUsernameAndGenderFragment);
  }

  @Override
  public void inject(RegisterPhoneNumberFragment registerPhoneNumberFragment) {
    registerPhoneNumberFragmentMembersInjector.injectMembers(registerPhoneNumberFragment);
  }

  @Override
  public void inject(ActivateAccountFragment activateAccountFragment) {
    activateAccountFragmentMembersInjector.injectMembers(activateAccountFragment);
  }

  @Override
  public void inject(ImageCaptionAndCostFragment imageCaptionAndCostFragment) {
    imageCaptionAndCostFragmentMembersInjector.injectMembers(imageCaptionAndCostFragment);
  }

  @Override
  public void inject(VideoCaptionAndCostFragment videoCaptionAndCostFragment) {
    videoCaptionAndCostFragmentMembersInjector.injectMembers(videoCaptionAndCostFragment);
  }

  @Override
  public void inject(DiscoverFragment discoverFragment) {
    discoverFragmentMembersInjector.injectMembers(discoverFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  /**
   * Overloads are chosen by the argument's declared type. A reference typed as BaseActivity
   * reaches this method and gets only the presenter and the temporary error behaviour, even when
   * the object's class has its own overload here.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(AuthActivity authActivity) {
    authActivityMembersInjector.injectMembers(authActivity);
  }

  /**
   * SendMessageActivity has its own overload, but it is fed the same five providers as this one.
   */
  @Override
  public void inject(BaseTabActivity baseTabActivity) {
    baseTabActivityMembersInjector.injectMembers(baseTabActivity);
  }

  @Override
  public void inject(SendMessageActivity sendMessageActivity) {
    sendMessageActivityMembersInjector.injectMembers(sendMessageActivity);
  }

  @Override
  public void inject(SendMessageFragment sendMessageFragment) {
    sendMessageFragmentMembersInjector.injectMembers(sendMessageFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(SubscribeActivity subscribeActivity) {
    subscribeActivityMembersInjector.injectMembers(subscribeActivity);
  }

  @Override
  public void inject(UserFragment userFragment) {
    userFragmentMembersInjector.injectMembers(userFragment);
  }

  @Override
  public void inject(BroadcastPublishersFragment broadcastPublishersFragment) {
    broadcastPublishersFragmentMembersInjector.injectMembers(broadcastPublishersFragment);
  }

  @Override
  public void inject(BroadcastMessagesListFragment broadcastMessagesListFragment) {
    broadcastMessagesListFragmentMembersInjector.injectMembers(broadcastMessagesListFragment);
  }

  @Override
  public void inject(AccountProfileFragment accountProfileFragment) {
    accountProfileFragmentMembersInjector.injectMembers(accountProfileFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(FollowingListFragment followingListFragment) {
    followingListFragmentMembersInjector.injectMembers(followingListFragment);
  }

  @Override
  public void inject(DirectPublishersFragment directPublishersFragment) {
    directPublishersFragmentMembersInjector.injectMembers(directPublishersFragment);
  }

  @Override
  public void inject(DirectMessagesListFragment directMessagesListFragment) {
    directMessagesListFragmentMembersInjector.injectMembers(directMessagesListFragment);
  }

  @Override
  public void inject(BillingActivity billingActivity) {
    billingActivityMembersInjector.injectMembers(billingActivity);
  }

  @Override
  public void inject(TransactionHistoryFragment transactionHistoryFragment) {
    transactionHistoryFragmentMembersInjector.injectMembers(transactionHistoryFragment);
  }

  @Override
  public void inject(BroadcastMessagesCarouselFragment broadcastMessagesCarouselFragment) {
    broadcastMessagesCarouselFragmentMembersInjector.injectMembers(broadcastMessagesCarouselFragment);
  }

  @Override
  public void inject(DirectMessagesCarouselFragment directMessagesCarouselFragment) {
    directMessagesCarouselFragmentMembersInjector.injectMembers(directMessagesCarouselFragment);
  }

  @Override
  public void inject(FeaturedMessagesCarouselFragment featuredMessagesCarouselFragment) {
    featuredMessagesCarouselFragmentMembersInjector.injectMembers(featuredMessagesCarouselFragment);
  }

  @Override
  public void inject(ViewVideoMessageFragment viewVideoMessageFragment) {
    viewVideoMessageFragmentMembersInjector.injectMembers(viewVideoMessageFragment);
  }

  @Override
  public void inject(ViewImageMessageFragment viewImageMessageFragment) {
    viewImageMessageFragmentMembersInjector.injectMembers(viewImageMessageFragment);
  }

  @Override
  public void inject(AccountEditBioFragment accountEditBioFragment) {
    accountEditBioFragmentMembersInjector.injectMembers(accountEditBioFragment);
  }

  /**
   * Only the progress behaviour is set here. Call the specific carousel overload when the
   * presenter must be injected as well.
   */
  @Override
  public void inject(AbstractMessagesCarouselFragment abstractMessagesCarouselFragment) {
    abstractMessagesCarouselFragmentMembersInjector.injectMembers(abstractMessagesCarouselFragment);
  }

  /**
   * A no-op injector, the same as the cost and menu dialogs.
   */
  @Override
  public void inject(BroadcastViewPagerPublishersFragment broadcastViewPagerPublishersFragment) {
    MembersInjectors.<BroadcastViewPagerPublishersFragment>noOp()
        .injectMembers(broadcastViewPagerPublishersFragment);
  }

  @Override
  public void inject(FeaturedMessagesListFragment featuredMessagesListFragment) {
    featuredMessagesListFragmentMembersInjector.injectMembers(featuredMessagesListFragment);
  }

  /**
   * A no-op injector, so this call has no effect on the fragment.
   */
  @Override
  public void inject(DiscoverViewPagerFragment discoverViewPagerFragment) {
    MembersInjectors.<DiscoverViewPagerFragment>noOp().injectMembers(discoverViewPagerFragment);
  }

  @Override
  public void inject(NearbyFragment nearbyFragment) {
    nearbyFragmentMembersInjector.injectMembers(nearbyFragment);
  }

  @Override
  public void inject(DiscoverUserNoRecommendationsFragment discoverUserNoRecommendationsFragment) {
    discoverUserNoRecommendationsFragmentMembersInjector.injectMembers(discoverUserNoRecommendationsFragment);
  }

  @Override
  public void inject(UserDeepLinkingDialogFragment userDeepLinkingDialogFragment) {
    userDeepLinkingDialogFragmentMembersInjector.injectMembers(userDeepLinkingDialogFragment);
  }

  @Override
  public void inject(ConsumableProductsFragment consumableProductsFragment) {
    consumableProductsFragmentMembersInjector.injectMembers(consumableProductsFragment);
  }

  @Override
  public void inject(CoinsMenuView coinsMenuView) {
    coinsMenuViewMembersInjector.injectMembers(coinsMenuView);
  }

  @Override
  public void inject(SubscribeMenuView subscribeMenuView) {
    subscribeMenuViewMembersInjector.injectMembers(subscribeMenuView);
  }

  @Override
  public void inject(OutboxFragment outboxFragment) {
    outboxFragmentMembersInjector.injectMembers(outboxFragment);
  }

  /**
   * The parameter is named subscribeDialog, but its type is SubscribeOnboardingActivity.
   */
  @Override
  public void inject(SubscribeOnboardingActivity subscribeDialog) {
    subscribeOnboardingActivityMembersInjector.injectMembers(subscribeDialog);
  }

  /**
   * Collects the two required inputs for the component. Each setter rejects null at once, and
   * build rejects a missing value.
   */
  public static final class Builder {
    private UIModule uiModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException, naming the missing class, if either input was never set.
     * Otherwise it returns a new component. Calling build twice creates two independent components
     * with separate providers.
     */
    public UIComponent build() {
      if (uiModule == null) {
        throw new IllegalStateException(UIModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUIComponent(this);
    }

    /**
     * The method name is uIModule. A null argument makes Preconditions.checkNotNull throw a
     * NullPointerException, so the field never holds null after a call. It returns the builder so
     * calls can be chained.
     */
    public Builder uIModule(UIModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Stores the component whose getters back every anonymous Factory wrapper. A null argument
     * throws a NullPointerException at once rather than failing later in build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
