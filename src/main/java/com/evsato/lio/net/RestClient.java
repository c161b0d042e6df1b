/*
 * Declares the app's server calls, one method per endpoint, each returning a Response typed by its
 * parsed body or by Void. Every method declares IOException, and every one but authenticate also
 * declares RequestUnauthorizedException. Uploads take a File with a type string and end with an
 * EventBus. The video upload variants share a leading sequence: token, messageKey, parentId for
 * groups only, file, mimeType, caption, captionPosition, width, height. They differ only in which
 * of location, duration, recipients or spend they add around credits and replyCost.
 */
package com.evsato.lio.net;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.net.request.AuthTokenRequest;
import com.evsato.lio.net.request.BlockUserRequest;
import com.evsato.lio.net.request.LogoutRequest;
import com.evsato.lio.net.request.PasswordResetRequestRequest;
import com.evsato.lio.net.request.RefreshTokenRequest;
import com.evsato.lio.net.request.RegistrationRequest;
import com.evsato.lio.net.request.SendViewsRequest;
import com.evsato.lio.net.request.VerifyAvailableRequest;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.net.response.ConfigResponse;
import com.evsato.lio.net.response.GetSubscribersResponse;
import com.evsato.lio.net.response.GetSubscriptionsResponse;
import com.evsato.lio.net.response.GetTransactionsResponse;
import com.evsato.lio.net.response.MessagesResponse;
import com.evsato.lio.net.response.NearbyResponse;
import com.evsato.lio.net.response.ProductsResponse;
import com.evsato.lio.net.response.PublishersResponse;
import com.evsato.lio.net.response.RecommendedResponse;
import com.evsato.lio.net.response.RegistrationResponse;
import com.evsato.lio.net.response.SearchUserResponse;
import com.evsato.lio.net.response.SubscriptionResponse;
import com.evsato.lio.net.response.UnlockResponse;
import com.evsato.lio.net.response.UserDeepLinkingResponse;
import com.evsato.lio.net.response.UserResponse;
import com.evsato.lio.net.response.VerifyUsernameAndEmailAvailableResponse;
import com.evsato.lio.net.response.VersionRequiredResponse;
import com.evsato.lio.net.response.ViewsCountResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Network calls that each return a Response. Most take the access token first. getConfig,
 * getVersionRequirement, downloadFile, getDeepLinkingUser and getProducts take none, and
 * authenticate, verifyAvailability, register, refreshToken and requestPasswordReset take only
 * their request.
 */
public interface RestClient {
    /**
     * The only call without RequestUnauthorizedException, so callers handle just IOException here.
     * Its request from RequestFactory.createAuthTokenRequest carries the "password" grant and the
     * client credentials.
     */
    Response<AuthTokenResponse> authenticate(final AuthTokenRequest request) throws IOException;

    /**
     * The request from RequestFactory.createVerifyAvailableRequest carries only username and
     * email, with no client credentials.
     */
    Response<VerifyUsernameAndEmailAvailableResponse> verifyAvailability(final VerifyAvailableRequest request) throws IOException, RequestUnauthorizedException;

    /**
     * Takes the fields wrapped in a RegistrationRequest; createAccount takes the same five as
     * separate Strings.
     */
    Response<RegistrationResponse> register(final RegistrationRequest request) throws IOException, RequestUnauthorizedException;

    /**
     * The request carries the "refresh_token" grant with the client id and secret, and yields the
     * same AuthTokenResponse type as authenticate.
     */
    Response<AuthTokenResponse> refreshToken(final RefreshTokenRequest request) throws IOException, RequestUnauthorizedException;

    /**
     * A Response<Void> can only return null from getBody, since Void has no instances, so the
     * outcome is read from isSuccessful or getStatusCode.
     */
    Response<Void> requestPasswordReset(final PasswordResetRequestRequest request) throws IOException, RequestUnauthorizedException;

    /**
     * Takes only the token; activateAccount adds the code string.
     */
    Response<Void> resendActivationCode(final String accessToken) throws IOException, RequestUnauthorizedException;

    /**
     * Coordinates are passed as floats, and the gender string comes before them.
     */
    Response<NearbyResponse> getNearbyByArea(final String accessToken, final String gender, final float latitude, final float longitude) throws IOException, RequestUnauthorizedException;

    /**
     * Like getNearbyByArea without the gender argument; latitude still precedes longitude.
     */
    Response<NearbyResponse> getNearbyByLocation(final String accessToken, final float latitude, final float longitude) throws IOException, RequestUnauthorizedException;

    /**
     * Filters by a gender string only, with no coordinates.
     */
    Response<NearbyResponse> getNearbyUsers(final String accessToken, final String gender) throws IOException, RequestUnauthorizedException;

    /**
     * No filter beyond the token; all four getNearby calls return NearbyResponse.
     */
    Response<NearbyResponse> getNearbyAll(final String accessToken) throws IOException, RequestUnauthorizedException;

    /**
     * Needs no access token.
     */
    Response<ConfigResponse> getConfig() throws IOException, RequestUnauthorizedException;

    /**
     * Token only, with no typed body in the result.
     */
    Response<Void> deleteAccount(final String accessToken) throws IOException, RequestUnauthorizedException;

    /**
     * userId is a long here, as in followUser, unfollowUser and updateBlockedUser.
     */
    Response<MessagesResponse> getMessagesByRecipient(final String accessToken, final long userId, final MessageRecipientType recipientType, final int page) throws IOException, RequestUnauthorizedException;

    /**
     * Access token first, then push token; both are Strings, so a swap still compiles.
     */
    Response<Void> associatePushToken(final String accessToken, final String pushToken) throws IOException, RequestUnauthorizedException;

    /**
     * senderType uses the same MessageRecipientType enum that getMessagesByRecipient takes as
     * recipientType, and page is an int.
     */
    Response<PublishersResponse> getPublishers(final String accessToken, final MessageRecipientType senderType, final int page) throws IOException, RequestUnauthorizedException;

    /**
     * userId is a long here and in followUser; removeWelcomeVideo takes a String id.
     */
    Response<SubscriptionResponse> updateBlockedUser(final String accessToken, final BlockUserRequest request, final long userId) throws IOException, RequestUnauthorizedException;

    /**
     * Takes both the token and a LogoutRequest body.
     */
    Response<Void> logout(final String accessToken, final LogoutRequest request) throws IOException, RequestUnauthorizedException;

    /**
     * Views travel in a SendViewsRequest body; the result has no typed content.
     */
    Response<Void> sendViews(final String accessToken, final SendViewsRequest request) throws IOException, RequestUnauthorizedException;

    /**
     * Takes a URL and no token; its type parameter is OkHttp's ResponseBody, so getBody and
     * getRawBody are both typed as ResponseBody.
     */
    Response<ResponseBody> downloadFile(final String fileUrl) throws IOException, RequestUnauthorizedException;

    /**
     * Same four-parameter shape as uploadWelcomeVideo and uploadBackgroundPhoto: token, File, type
     * string, EventBus.
     */
    Response<Void> uploadProfilePhoto(final String accessToken, final File photoFile, final String fileType, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Token then activation code, both Strings, so the compiler won't catch a swap.
     */
    Response<Void> activateAccount(final String accessToken, final String activationCode) throws IOException, RequestUnauthorizedException;

    /**
     * page is an int; searchUsersByGender inserts gender between query and page.
     */
    Response<SearchUserResponse> searchUsers(final String accessToken, final String query, final int page) throws IOException, RequestUnauthorizedException;

    /**
     * In every video upload, file is a File while mimeType is a String. The compiler cannot tell
     * apart same-typed neighbours such as width and height, latitude and longitude, or credits and
     * replyCost, so the argument order must match exactly.
     */
    Response<Void> uploadVideo(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final float latitude, final float longitude, final int duration, final int credits, final int replyCost, final String recipients, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Same parameters as uploadVideo, without the recipients.
     */
    Response<Void> uploadVideoWithLocation(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final float latitude, final float longitude, final int duration, final int credits, final int replyCost, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * query and gender are adjacent Strings, so their order is not type-checked.
     */
    Response<SearchUserResponse> searchUsersByGender(final String accessToken, final String query, final String gender, final int page) throws IOException, RequestUnauthorizedException;

    /**
     * Takes no token. Gender comes before birthday here, while createRegistrationRequest takes
     * birthday before gender.
     */
    Response<AccountResponse> createAccount(final String username, final String email, final String password, final String gender, final String birthday) throws IOException, RequestUnauthorizedException;

    /**
     * A HashMap of String keys to Object values, so neither key names nor value types are checked
     * at compile time.
     */
    Response<Void> patchAccount(final String accessToken, final HashMap<String, Object> properties) throws IOException, RequestUnauthorizedException;

    /**
     * Ids are Strings in a List, whereas user ids in followUser and its kin are longs.
     */
    Response<MessagesResponse> getMessagesByIds(final String accessToken,
                                                final List<String> messageIds) throws IOException, RequestUnauthorizedException;

    /**
     * Needs no access token.
     */
    Response<VersionRequiredResponse> getVersionRequirement() throws IOException, RequestUnauthorizedException;

    /**
     * getRecommendedFor adds a gender String; both return RecommendedResponse.
     */
    Response<RecommendedResponse> getRecommended(final String accessToken) throws IOException, RequestUnauthorizedException;

    /**
     * Paged by an int like getSubscriptions, but each returns its own response type.
     */
    Response<GetSubscribersResponse> getSubscribers(final String accessToken, final int page) throws IOException, RequestUnauthorizedException;

    /**
     * Same shape as getSubscribers with a different response type.
     */
    Response<GetSubscriptionsResponse> getSubscriptions(final String accessToken, final int page) throws IOException, RequestUnauthorizedException;

    /**
     * Returns SubscriptionResponse, as do unfollowUser and updateBlockedUser.
     */
    Response<SubscriptionResponse> followUser(final String accessToken, final long userId) throws IOException, RequestUnauthorizedException;

    /**
     * Same signature as followUser, so only the method name tells the two apart.
     */
    Response<SubscriptionResponse> unfollowUser(final String accessToken, final long userId) throws IOException, RequestUnauthorizedException;

    /**
     * Takes just a File and type string, unlike the metadata-heavy uploadVideo variants.
     */
    Response<Void> uploadWelcomeVideo(final String accessToken, final File videoFile, final String fileType, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Gender String after the token; otherwise matches getRecommended.
     */
    Response<RecommendedResponse> getRecommendedFor(final String accessToken, final String gender) throws IOException, RequestUnauthorizedException;

    /**
     * Returns AccountResponse, the type createAccount also yields.
     */
    Response<AccountResponse> getAccount(final String accessToken) throws IOException, RequestUnauthorizedException;

    /**
     * Same parameter shape as uploadProfilePhoto.
     */
    Response<Void> uploadBackgroundPhoto(final String accessToken, final File photoFile, final String fileType, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Looks up by username String rather than by the long id that followUser uses.
     */
    Response<UserResponse> getUser(final String accessToken, final String username) throws IOException, RequestUnauthorizedException;

    /**
     * Paged by an int page.
     */
    Response<GetTransactionsResponse> getTransactions(final String accessToken, final int page) throws IOException, RequestUnauthorizedException;

    /**
     * Token and asset id are both Strings, so their order is unchecked.
     */
    Response<Void> removeWelcomeVideo(final String accessToken, final String assetId) throws IOException, RequestUnauthorizedException;

    /**
     * Declared with the access token as its only argument.
     */
    Response<ProductsResponse> getProducts(final String accessToken) throws IOException, RequestUnauthorizedException;

    /**
     * The token parameter is named token and the exceptions are listed in reverse order, which
     * changes nothing for callers; token and transaction are both Strings.
     */
    Response<UnlockResponse> unlockContent(final String token, final String transaction) throws RequestUnauthorizedException, IOException;

    /**
     * Token only.
     */
    Response<ViewsCountResponse> getViewsCount(final String accessToken) throws IOException, RequestUnauthorizedException;

    /**
     * No latitude or longitude, but duration is kept.
     */
    Response<Void> uploadVideoMinimal(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final int duration, final int credits, final int replyCost, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Has location and the String recipients but no duration.
     */
    Response<Void> uploadVideoBasic(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final float latitude, final float longitude, final int credits, final int replyCost, final String recipients, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Has no location, duration or recipients.
     */
    Response<Void> uploadVideoCompact(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final int credits, final int replyCost, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Here credits and replyCost come before latitude and longitude, the reverse of uploadVideo. An
     * int is accepted where a float is expected, so the compiler catches a swap only when a float
     * lands in an int slot.
     */
    Response<Void> uploadVideoWithRatio(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final int credits, final int replyCost, final float latitude, final float longitude, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Group uploads take parentId after messageKey. Here spend is an int, unlike the String
     * recipients of the non-group uploads.
     */
    Response<Void> uploadVideoToGroup(final String accessToken, final String messageKey, final String parentId, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final float latitude, final float longitude, final int duration, final int credits, final int replyCost, final int spend, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Group upload with location but no duration.
     */
    Response<Void> uploadVideoToGroupBasic(final String accessToken, final String messageKey, final String parentId, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final float latitude, final float longitude, final int credits, final int replyCost, final int spend, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Group upload with neither location nor duration; the int spend follows replyCost.
     */
    Response<Void> uploadVideoToGroupMinimal(final String accessToken, final String messageKey, final String parentId, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final int credits, final int replyCost, final int spend, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Group upload without location, with both duration and spend.
     */
    Response<Void> uploadVideoToGroupCompact(final String accessToken, final String messageKey, final String parentId, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final int duration, final int credits, final int replyCost, final int spend, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * String recipients, with no location or duration.
     */
    Response<Void> uploadVideoWithTagString(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final int credits, final int replyCost, final String recipients, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Takes int replyCost followed by the String recipients.
     */
    Response<Void> uploadVideoWithThumbnailName(final String accessToken, final String messageKey, final File file, final String mimeType, final CharSequence caption, final float captionPosition, final int width, final int height, final int duration, final int credits, final int replyCost, final String recipients, final EventBus eventBus) throws IOException, RequestUnauthorizedException;

    /**
     * Lookup that needs the access token. getDeepLinkingUser below takes the same username without
     * a token.
     */
    Response<UserDeepLinkingResponse> getUserDeepLink(final String accessToken, final String username) throws IOException, RequestUnauthorizedException;

    /**
     * Same username lookup and response type as getUserDeepLink, but without a token.
     */
    Response<UserDeepLinkingResponse> getDeepLinkingUser(final String username) throws IOException, RequestUnauthorizedException;
}
