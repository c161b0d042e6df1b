/*
 * Builds the background jobs used by the repositories, giving each a new Params and just the
 * shared collaborators that job takes. Params set a priority (0, 1, 2, or the caller's message
 * position), whether the queue holds the job until a network is available via requireNetwork(),
 * and for downloads a group key. The factory only constructs jobs; it never enqueues or runs them,
 * so callers pass the returned Job to their job manager. Of its three providers only the
 * JobStatusCallback one is resolved here, once per built job; the DomainStorage and IabHelper
 * providers go to jobs unresolved.
 */
package com.evsato.lio.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.media.ImageProcessor;
import com.evsato.lio.media.ProcessorManagerError;
import com.evsato.lio.media.VideoProcessor;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.AuthTokenRequest;
import com.evsato.lio.net.request.BlockUserRequest;
import com.evsato.lio.net.request.RegistrationRequest;
import com.evsato.lio.net.request.VerifyAvailableRequest;
import com.evsato.lio.repository.account.AssociatedFcmTokenJob;
import com.evsato.lio.repository.account.DeleteAccountJob;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.repository.account.GetFollowersJob;
import com.evsato.lio.repository.account.GetFollowingJob;
import com.evsato.lio.repository.account.PatchAccountPropertyJob;
import com.evsato.lio.repository.account.RemoveWelcomeVideoJob;
import com.evsato.lio.repository.account.UpdateBackgroundPhotoJob;
import com.evsato.lio.repository.account.UpdateProfilePhotoJob;
import com.evsato.lio.repository.account.UpdateWelcomeVideoJob;
import com.evsato.lio.repository.auth.AuthEventFactory;
import com.evsato.lio.repository.auth.jobs.ActivateAccountJob;
import com.evsato.lio.repository.auth.jobs.GetAuthTokenJob;
import com.evsato.lio.repository.auth.jobs.LogoutJob;
import com.evsato.lio.repository.auth.jobs.RegistrationJob;
import com.evsato.lio.repository.auth.jobs.ResendActivationCodeJob;
import com.evsato.lio.repository.auth.jobs.ResetPasswordJob;
import com.evsato.lio.repository.auth.jobs.VerifyEmailAndUserNameAvailableJob;
import com.evsato.lio.repository.common.AuthTokenRefreshBehaviour;
import com.evsato.lio.repository.config.GetConfigJob;
import com.evsato.lio.repository.discover.GetNearbyJob;
import com.evsato.lio.repository.discover.GetRecommendedJob;
import com.evsato.lio.repository.discover.GetSearchUsersJob;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.repository.messaging.DeleteExpiredDataJob;
import com.evsato.lio.repository.messaging.DownloadAssetJob;
import com.evsato.lio.repository.messaging.GetMessagesJob;
import com.evsato.lio.repository.messaging.GetPendingMessages;
import com.evsato.lio.repository.messaging.GetPublishersJob;
import com.evsato.lio.repository.messaging.ProcessMessageAssetJob;
import com.evsato.lio.repository.messaging.PutMessageToOutboxJob;
import com.evsato.lio.repository.messaging.RemovePendingMessage;
import com.evsato.lio.repository.messaging.RemoveStuckUploads;
import com.evsato.lio.repository.messaging.SendMessageJob;
import com.evsato.lio.repository.messaging.UnlockSnapJob;
import com.evsato.lio.repository.purchases.AddPurchaseJob;
import com.evsato.lio.repository.purchases.CheckSubscriptionValidJob;
import com.evsato.lio.repository.purchases.GetProductsJob;
import com.evsato.lio.repository.transaction.GetTransactionsJob;
import com.evsato.lio.repository.user.BlockUserJob;
import com.evsato.lio.repository.user.FollowUserJob;
import com.evsato.lio.repository.user.GetUserDeepLinkingJob;
import com.evsato.lio.repository.user.GetUserJob;
import com.evsato.lio.repository.user.UnFollowUserJob;
import com.evsato.lio.repository.version.GetVersionJob;
import com.evsato.lio.repository.viewscount.GetViewsCountJob;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.util.SimpleImageInfo;

import java.io.File;
import java.util.Collection;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class JobFactory {
  /**
   * Given to most jobs; the outbox, asset-processing, pending-message, cleanup and
   * subscription-check jobs are built without it.
   */
  private final RestClient restClient;
  /**
   * Only the sign-in, availability and registration builders use it to assemble request objects;
   * blockUser creates its BlockUserRequest directly.
   */
  private final RequestFactory requestFactory;
  private final EventBus eventBus;
  /**
   * Left out of the sign-in, availability, registration, password reset, config, version, product
   * and subscription-check jobs, and of every job built without a RestClient.
   */
  private final AuthTokenRefreshBehaviour authTokenRefreshBehaviour;
  /**
   * Never resolved here: each job receives the Provider itself and calls get() on its own.
   */
  private final Provider<DomainStorage> domainStorageProvider;
  /**
   * Goes directly to the download, logout and cleanup jobs, and indirectly to the asset and
   * welcome-video jobs through the processors built here.
   */
  private final FileRepository fileRepository;
  /**
   * Resolved with get() inside each builder that needs it, so every built job holds whatever
   * instance the provider returned at that moment.
   */
  private final Provider<JobStatusCallback> jobStatusCallbackProvider;
  /**
   * Passed only to logout and getProducts.
   */
  private AppPreferences appPreferences;
  /**
   * Handed unresolved to getProducts and checkSubscriptionValid; addPurchase does not receive it.
   */
  private Provider<IabHelper> iabHelperProvider;
  /**
   * Passed only to getAccount.
   */
  private SharedPreferences sharedPreferences;

  /**
   * The argument order (restClient, eventBus, requestFactory, ...) does not match the field order,
   * so positional callers must follow this signature exactly.
   */
  public JobFactory(RestClient restClient, EventBus eventBus, RequestFactory requestFactory,
      AuthTokenRefreshBehaviour authTokenRefreshBehaviour,
      Provider<DomainStorage> domainStorageProvider, FileRepository fileRepository,
      AppPreferences appPreferences, Provider<JobStatusCallback> jobStatusCallbackProvider,
      Provider<IabHelper> iabHelperProvider, SharedPreferences sharedPreferences) {
    this.restClient = restClient;
    this.eventBus = eventBus;
    this.requestFactory = requestFactory;
    this.authTokenRefreshBehaviour = authTokenRefreshBehaviour;
    this.domainStorageProvider = domainStorageProvider;
    this.fileRepository = fileRepository;
    this.appPreferences = appPreferences;
    this.jobStatusCallbackProvider = jobStatusCallbackProvider;
    this.iabHelperProvider = iabHelperProvider;
    this.sharedPreferences = sharedPreferences;
  }

  public Job getAuthToken(String username, String password, AuthEventFactory authEventFactory) {
    // Priority 1 without requireNetwork(), the same shape as verifyEmailAndUserNameAvailable, blockUser, logout
    // and the photo and video jobs.
    final Params jobParams = new Params(1);

    // The credentials become a request object here, so the job receives that request rather than
    // the raw username and password.
    final AuthTokenRequest authTokenRequest =
        requestFactory.createAuthTokenRequest(username, password);

    return new GetAuthTokenJob(authTokenRequest, jobParams, restClient, domainStorageProvider,
        authEventFactory, eventBus);
  }

  public Job verifyEmailAndUserNameAvailable(String email, String userName,
      AuthEventFactory authEventFactory) {
    final Params jobParams = new Params(1);

    // Built from email and user name; unlike getAuthToken, this job gets no DomainStorage
    // provider.
    final VerifyAvailableRequest verifyAvailableRequest =
        requestFactory.createVerifyAvailableRequest(email, userName);

    return new VerifyEmailAndUserNameAvailableJob(verifyAvailableRequest, jobParams, restClient,
        eventBus, authEventFactory);
  }

  public Job register(String username, String email, String password, String firstName,
      String lastName, AuthEventFactory authEventFactory) {
    // Unlike getAuthToken, registration is held by the queue until a network is available.
    final Params jobParams = new Params(1).requireNetwork();

    final RegistrationRequest registrationRequest =
        requestFactory.createRegistrationRequest(username, email, password, firstName, lastName);
    // A second request, a token request from the same username and password, is built up front and
    // handed to the job alongside the registration request.
    final AuthTokenRequest authTokenRequest =
        requestFactory.createAuthTokenRequest(username, password);

    return new RegistrationJob(jobParams, registrationRequest, authTokenRequest, restClient,
        domainStorageProvider, authEventFactory, eventBus);
  }

  public Job activateAccount(String activationCode) {
    final Params jobParams = new Params(1).requireNetwork();

    // The activation code is passed on unchecked, so an empty or null code reaches the job as
    // given.
    return new ActivateAccountJob(jobParams, authTokenRefreshBehaviour, activationCode, restClient,
        eventBus, domainStorageProvider);
  }

  public Job resendActivationCode() {
    final Params jobParams = new Params(1).requireNetwork();

    // Resending takes no arguments from the caller, only the token refresh behaviour, storage
    // provider and network collaborators.
    return new ResendActivationCodeJob(jobParams, restClient, eventBus, domainStorageProvider,
        authTokenRefreshBehaviour);
  }

  /**
   * Resets the password using the provided email.
   *
   * @param email email to use in the password reset
   */
  public Job resetPassword(String email) {
    final Params jobParams = new Params(1).requireNetwork();

    // Only the email, RestClient and event bus reach this job: no token refresh and no storage
    // provider.
    return new ResetPasswordJob(jobParams, email, restClient, eventBus);
  }

  /**
   * genderFilter is passed to the job; getRecommended below builds the same job without a filter.
   */
  public Job getRecommendedWithFilter(String genderFilter) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetRecommendedJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, genderFilter, jobStatusCallbackProvider.get());
  }

  public Job getRecommended() {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetRecommendedJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, jobStatusCallbackProvider.get());
  }

  /**
   * The four GetNearbyJob builders differ only in an optional gender filter and optional
   * coordinates. All use priority 1 with requireNetwork().
   */
  public Job getNearby() {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetNearbyJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider);
  }

  public Job getNearbyWithFilter(String genderFilter) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetNearbyJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, genderFilter);
  }

  public Job getNearbyAt(String genderFilter, float latitude, float longitude) {
    final Params jobParams = new Params(1).requireNetwork();

    // Coordinates are floats with about seven significant digits, so a latitude such as 12.34567
    // keeps roughly five decimal places.
    return new GetNearbyJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, genderFilter, latitude, longitude);
  }

  public Job getNearbyAt(float latitude, float longitude) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetNearbyJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, latitude, longitude);
  }

  public Job searchUsers(String query, int page) {
    final Params jobParams = new Params(1).requireNetwork();

    // query and page are not validated here; a null query or page 0 reaches GetSearchUsersJob
    // unchanged.
    return new GetSearchUsersJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, query, page, jobStatusCallbackProvider.get());
  }

  public Job searchUsers(String query, String filter, int page) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetSearchUsersJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, query, filter, page, jobStatusCallbackProvider.get());
  }

  public Job getUser(String username) {
    final Params jobParams = new Params(1).requireNetwork();

    // The user is looked up by username; getUserDeepLinking builds a separate job from the same
    // kind of input.
    return new GetUserJob(jobParams, username, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider);
  }

  public Job getConfig() {
    final Params jobParams = new Params(1).requireNetwork();

    // Unlike getUser and the other lookups, config is fetched without an
    // AuthTokenRefreshBehaviour.
    return new GetConfigJob(jobParams, restClient, eventBus, domainStorageProvider);
  }

  public Job getVersion(int appVersionCode) {
    // Priority 2 outranks the priority 1 jobs, so among waiting jobs whose conditions are met the
    // queue runs this version check first; it gets no token refresh and no DomainStorage.
    final Params jobParams = new Params(2).requireNetwork();

    return new GetVersionJob(jobParams, restClient, eventBus, appVersionCode,
        jobStatusCallbackProvider.get());
  }

  public Job getAccount() {
    final Params jobParams = new Params(1).requireNetwork();

    // The only job given SharedPreferences, besides DomainStorage and a resolved status callback.
    return new GetAccountJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, jobStatusCallbackProvider.get(), sharedPreferences);
  }

  public Job getViewsCount(GetViewsCountJob.ViewsCountCallback callback) {
    final Params jobParams = new Params(1).requireNetwork();

    // Receives the caller's ViewsCountCallback instead of the shared JobStatusCallback.
    return new GetViewsCountJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, callback);
  }

  public Job putMessageToOutbox(AssetType assetType, File assetFile, String snapText,
      CharSequence privacyPassword, float viewDuration, int width, int height,
      Collection<Long> recipientsIds, float latitude, float longitude) {
    // Priority 2 without requireNetwork(). Unlike most jobs here it gets no RestClient, only the event bus and
    // local storage.
    final Params jobParams = new Params(2);

    // A fresh SimpleImageInfo and MediaMetadataRetriever are created for every job, so no two
    // outbox jobs share a retriever.
    final SimpleImageInfo simpleImageInfo = new SimpleImageInfo();
    final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

    return new PutMessageToOutboxJob(jobParams, eventBus, domainStorageProvider, assetType,
        simpleImageInfo, mediaMetadataRetriever, snapText, assetFile, privacyPassword,
        viewDuration, width, height, recipientsIds, latitude, longitude);
  }

  public Job putMessageToOutbox(AssetType assetType, File assetFile, String snapText,
      CharSequence privacyPassword, float viewDuration, int width, int height,
      Collection<Long> recipientsIds) {
    // Same Params and collaborators as the overload above, without latitude and longitude.
    final Params jobParams = new Params(2);

    final SimpleImageInfo simpleImageInfo = new SimpleImageInfo();
    final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

    return new PutMessageToOutboxJob(jobParams, eventBus, domainStorageProvider, assetType,
        simpleImageInfo, mediaMetadataRetriever, snapText, assetFile, privacyPassword,
        viewDuration, width, height, recipientsIds);
  }

  public Job processMessageAsset(String messageKey) {
    final Params jobParams = new Params(2);

    // Both processors are built for every job, each with its own ProcessorManagerError carrying
    // the same messageKey.
    final ImageProcessor imageProcessor =
        new ImageProcessor(eventBus, fileRepository, new ProcessorManagerError(messageKey));
    final VideoProcessor videoProcessor =
        new VideoProcessor(eventBus, fileRepository, new ProcessorManagerError(messageKey));

    return new ProcessMessageAssetJob(jobParams, eventBus, domainStorageProvider, imageProcessor,
        videoProcessor, messageKey);
  }

  public Job sendMessage(String messageKey) {
    // Unlike the outbox and processing jobs at priority 2, sending is priority 1 and waits for a
    // network; the message is named only by messageKey.
    final Params jobParams = new Params(1).requireNetwork();

    return new SendMessageJob(jobParams, authTokenRefreshBehaviour, eventBus, domainStorageProvider,
        restClient, messageKey);
  }

  public Job followUser(long userId) {
    final Params jobParams = new Params(1).requireNetwork();

    // followUser and unfollowUser build matching jobs with identical Params, differing only in the
    // job class.
    return new FollowUserJob(jobParams, userId, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider);
  }

  public Job unfollowUser(long userId) {
    final Params jobParams = new Params(1).requireNetwork();

    return new UnFollowUserJob(jobParams, userId, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider);
  }

  public Job getMessages(long senderUserId, MessageRecipientType recipientType, int page) {
    final Params jobParams = new Params(1).requireNetwork();

    // senderUserId is a primitive long, so a missing sender cannot be passed as null; the argument
    // order here puts domainStorageProvider before eventBus.
    return new GetMessagesJob(jobParams, authTokenRefreshBehaviour, restClient,
        domainStorageProvider, eventBus, senderUserId, recipientType, page);
  }

  public Job getPublishers(MessageRecipientType recipientType, int page) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetPublishersJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, recipientType, page, jobStatusCallbackProvider.get());
  }

  public Job unlockSnap(String messageKey) {
    final Params jobParams = new Params(1).requireNetwork();

    // Like sendMessage, the snap is named only by messageKey.
    return new UnlockSnapJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, messageKey);
  }

  public Job getFollowers(int page) {
    final Params jobParams = new Params(1).requireNetwork();

    // Followers and following take the same Params and arguments; only the job class differs.
    return new GetFollowersJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, page);
  }

  public Job getFollowing(int page) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetFollowingJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, page);
  }

  public Job downloadAsset(String url, String messageKey, int messagePosition) {
    // The message position doubles as the priority, so position 4 gives priority 4. messageKey
    // goes to groupBy(), not to the job.
    final Params jobParams = new Params(messagePosition).groupBy(messageKey);

    return new DownloadAssetJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, fileRepository, url);
  }

  public Job blockUser(long userId) {
    final Params jobParams = new Params(1);

    // The request is always built with true; the user id travels to the job separately.
    final BlockUserRequest blockUserRequest = new BlockUserRequest(true);

    return new BlockUserJob(jobParams, blockUserRequest, authTokenRefreshBehaviour, restClient,
        eventBus, domainStorageProvider, userId);
  }

  public Job logout() {
    final Params jobParams = new Params(1);

    // Besides the network collaborators, logout receives FileRepository and AppPreferences.
    return new LogoutJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, fileRepository, appPreferences);
  }

  public Job patchAccountProperty(String property, Object data) {
    final Params jobParams = new Params(1).requireNetwork();

    // property and data pass through untyped, so their names and value types must match what
    // PatchAccountPropertyJob expects.
    return new PatchAccountPropertyJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, property, data);
  }

  public Job deleteAccount() {
    final Params jobParams = new Params(1).requireNetwork();

    return new DeleteAccountJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider);
  }

  public Job getTransactions(int page) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetTransactionsJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, page);
  }

  public Job associateFcmToken() {
    final Params jobParams = new Params(1).requireNetwork();

    // Argument order differs from most builders: eventBus comes before authTokenRefreshBehaviour.
    return new AssociatedFcmTokenJob(jobParams, eventBus, authTokenRefreshBehaviour, restClient,
        domainStorageProvider);
  }

  public Job getProducts(Context context, String filter) {
    final Params jobParams = new Params(1).requireNetwork();

    // The factory keeps no Context, so getProducts and addPurchase take one from the caller and
    // pass it to the job.
    return new GetProductsJob(context, jobParams, restClient, domainStorageProvider, eventBus,
        filter, iabHelperProvider, appPreferences);
  }

  public Job checkSubscriptionValid() {
    final Params jobParams = new Params(1).requireNetwork();

    // Only the event bus and the IabHelper provider reach this job; no RestClient or storage.
    return new CheckSubscriptionValidJob(jobParams, eventBus, iabHelperProvider);
  }

  public Job addPurchase(Context context, String productId, String orderId, String purchaseData,
      String signature, boolean result) {
    // Priority 2 with requireNetwork(), so among waiting network jobs a purchase is run ahead of
    // priority 1 work.
    final Params jobParams = new Params(2).requireNetwork();

    return new AddPurchaseJob(context, jobParams, authTokenRefreshBehaviour, restClient,
        domainStorageProvider, eventBus, productId, orderId, purchaseData, signature, result);
  }

  public Job updateProfilePhoto(File imageFile) {
    final Params jobParams = new Params(1);

    // The photo file is passed as given; the factory does not check that it exists.
    return new UpdateProfilePhotoJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, imageFile);
  }

  public Job updateBackgroundPhoto(File imageFile) {
    final Params jobParams = new Params(1);

    return new UpdateBackgroundPhotoJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, imageFile);
  }

  public Job updateWelcomeVideo(File videoFile) {
    final Params jobParams = new Params(1);

    // Built with null as its third argument, where processMessageAsset passes a
    // ProcessorManagerError.
    final VideoProcessor videoProcessor = new VideoProcessor(eventBus, fileRepository, null);

    return new UpdateWelcomeVideoJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, videoFile, videoProcessor);
  }

  public Job removeWelcomeVideo(String videoUrl) {
    final Params jobParams = new Params(1);

    // Removes by videoUrl rather than by file; no VideoProcessor is built, unlike
    // updateWelcomeVideo.
    return new RemoveWelcomeVideoJob(jobParams, authTokenRefreshBehaviour, restClient, eventBus,
        domainStorageProvider, videoUrl);
  }

  public Job deleteExpiredData() {
    // Priority 0 is the lowest fixed priority set here, so queued expiry cleanup yields to every
    // priority 1 and 2 job; it needs no network.
    final Params jobParams = new Params(0);

    return new DeleteExpiredDataJob(jobParams, eventBus, fileRepository, domainStorageProvider);
  }

  public Job getUserDeepLinking(String username) {
    final Params jobParams = new Params(1).requireNetwork();

    return new GetUserDeepLinkingJob(jobParams, eventBus, authTokenRefreshBehaviour, restClient,
        domainStorageProvider, username);
  }

  public Job getPendingMessages() {
    // Local only: no RestClient, no token refresh, no requireNetwork().
    final Params jobParams = new Params(1);

    return new GetPendingMessages(jobParams, eventBus, domainStorageProvider);
  }

  public Job removePendingMessage(String key, int position) {
    final Params jobParams = new Params(1);

    // key and position are passed on unchecked; the factory does not compare position with any
    // list.
    return new RemovePendingMessage(jobParams, eventBus, domainStorageProvider, key, position);
  }

  public Job removeStuckUploads() {
    // Priority 2 without requireNetwork(), matching the outbox and processing jobs, and again with no
    // RestClient.
    final Params jobParams = new Params(2);

    return new RemoveStuckUploads(jobParams, eventBus, fileRepository, domainStorageProvider);
  }
}
