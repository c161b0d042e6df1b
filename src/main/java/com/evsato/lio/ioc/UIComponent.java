/*
 * Lists the activities, fragments and custom views that receive field injection from the UI-level
 * graph, with one inject overload per concrete class. Java picks the overload by the argument's
 * compile-time type, and a members-injection method fills only the fields visible on that declared
 * parameter type and its supertypes. A class with no overload of its own either fails to compile
 * when passed in or matches a supertype's overload and misses its own injected fields. Calling
 * inject again on the same instance sets its fields again.
 */
package com.evsato.lio.ioc;

import com.evsato.lio.ui.BaseActivity;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.accountprofile.AccountEditBioFragment;
import com.evsato.lio.ui.accountprofile.AccountProfileFragment;
import com.evsato.lio.ui.accountprofile.MenuDialogFragment;
import com.evsato.lio.ui.accountprofile.following.FollowingListFragment;
import com.evsato.lio.ui.auth.AuthActivity;
import com.evsato.lio.ui.auth.login.LoginFragment;
import com.evsato.lio.ui.auth.registration.ActivateAccountFragment;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordFragment;
import com.evsato.lio.ui.auth.registration.RegisterPhoneNumberFragment;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderFragment;
import com.evsato.lio.ui.billing.BillingActivity;
import com.evsato.lio.ui.billing.fragment.consumable.ConsumableProductsFragment;
import com.evsato.lio.ui.common.CoinsMenuView;
import com.evsato.lio.ui.common.SubscribeMenuView;
import com.evsato.lio.ui.cost.CostDialogFragment;
import com.evsato.lio.ui.discover.DiscoverFragment;
import com.evsato.lio.ui.discover.DiscoverViewPagerFragment;
import com.evsato.lio.ui.discover.NearbyFragment;
import com.evsato.lio.ui.discover.search.DiscoverUserNoRecommendationsFragment;
import com.evsato.lio.ui.discover.search.SearchFragment;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessageFragment;
import com.evsato.lio.ui.inbox.messages_carousel.AbstractMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.broadcast.BroadcastMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.direct.DirectMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_carousel.featured.FeaturedMessagesCarouselFragment;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.BroadcastMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.broadcasts.FeaturedMessagesListFragment;
import com.evsato.lio.ui.inbox.messages_list.direct.DirectMessagesListFragment;
import com.evsato.lio.ui.inbox.outbox.OutboxFragment;
import com.evsato.lio.ui.inbox.publishers.BroadcastViewPagerPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersFragment;
import com.evsato.lio.ui.inbox.publishers.direct.DirectPublishersFragment;
import com.evsato.lio.ui.sendmessage.SendMessageActivity;
import com.evsato.lio.ui.sendmessage.captionandcost.ImageCaptionAndCostFragment;
import com.evsato.lio.ui.sendmessage.captionandcost.VideoCaptionAndCostFragment;
import com.evsato.lio.ui.sendmessage.sendmessage.SendMessageFragment;
import com.evsato.lio.ui.settings.SettingsFragment;
import com.evsato.lio.ui.settings.transaction.TransactionHistoryFragment;
import com.evsato.lio.ui.splash.SplashActivity;
import com.evsato.lio.ui.subscribe.SubscribeActivity;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingActivity;
import com.evsato.lio.ui.userprofile.UserFragment;
import com.evsato.lio.ui.widget.UserDeepLinkingDialogFragment;

public interface UIComponent {

    /**
     * The base activities have their own overloads so their shared fields can be filled; a
     * subclass passing itself binds to its own overload when one is declared here, otherwise to
     * one declared for a supertype.
     */
    void inject(BaseActivity baseActivity);
    void inject(BaseTabActivity baseTabActivity);

    void inject(AccountEditBioFragment accountEditBioFragment);
    void inject(AccountProfileFragment accountProfileFragment);
    void inject(MenuDialogFragment menuDialogFragment);
    void inject(FollowingListFragment followingListFragment);

    /**
     * The auth activity and each login or registration step are separate classes, so adding a new
     * step to that flow also means adding an overload here.
     */
    void inject(AuthActivity authActivity);
    void inject(LoginFragment loginFragment);
    void inject(ActivateAccountFragment activateAccountFragment);
    void inject(RegisterEmailAndPasswordFragment registerEmailAndPasswordFragment);
    void inject(RegisterPhoneNumberFragment registerPhoneNumberFragment);
    void inject(RegisterUsernameAndGenderFragment registerUsernameAndGenderFragment);

    void inject(BillingActivity billingActivity);
    void inject(ConsumableProductsFragment consumableProductsFragment);

    /**
     * Custom views get overloads too; since Android inflates views instead of the graph building
     * them, each instance has to be passed to inject before any of its injected fields are read.
     */
    void inject(CoinsMenuView coinsMenuView);
    void inject(SubscribeMenuView subscribeMenuView);

    void inject(CostDialogFragment costDialogFragment);

    void inject(DiscoverFragment discoverFragment);
    void inject(DiscoverViewPagerFragment discoverViewPagerFragment);
    void inject(NearbyFragment nearbyFragment);

    void inject(DiscoverUserNoRecommendationsFragment discoverUserNoRecommendationsFragment);
    void inject(SearchFragment searchFragment);

    void inject(ViewImageMessageFragment viewImageMessageFragment);
    void inject(ViewVideoMessageFragment viewVideoMessageFragment);

    /**
     * The abstract carousel fragment has its own overload next to the three concrete carousels;
     * passing a concrete carousel selects its specific overload, while a reference typed as the
     * abstract class receives only the fields visible on that class.
     */
    void inject(AbstractMessagesCarouselFragment abstractMessagesCarouselFragment);
    void inject(BroadcastMessagesCarouselFragment broadcastMessagesCarouselFragment);
    void inject(DirectMessagesCarouselFragment directMessagesCarouselFragment);
    void inject(FeaturedMessagesCarouselFragment featuredMessagesCarouselFragment);

    void inject(BroadcastMessagesListFragment broadcastMessagesListFragment);
    void inject(FeaturedMessagesListFragment featuredMessagesListFragment);
    void inject(DirectMessagesListFragment directMessagesListFragment);

    void inject(OutboxFragment outboxFragment);

    void inject(BroadcastViewPagerPublishersFragment broadcastViewPagerPublishersFragment);
    void inject(BroadcastPublishersFragment broadcastPublishersFragment);
    void inject(DirectPublishersFragment directPublishersFragment);

    void inject(SendMessageActivity sendMessageActivity);
    void inject(ImageCaptionAndCostFragment imageCaptionAndCostFragment);
    void inject(VideoCaptionAndCostFragment videoCaptionAndCostFragment);
    void inject(SendMessageFragment sendMessageFragment);

    void inject(SettingsFragment settingsFragment);
    void inject(TransactionHistoryFragment transactionHistoryFragment);

    void inject(SplashActivity splashActivity);

    void inject(SubscribeActivity subscribeActivity);
    void inject(SubscribeOnboardingActivity subscribeOnboardingActivity);

    void inject(UserFragment userFragment);
    void inject(UserDeepLinkingDialogFragment userDeepLinkingDialogFragment);
}
