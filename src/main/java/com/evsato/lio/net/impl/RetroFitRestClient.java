/*
 * Implements the app's RestClient by running synchronous Retrofit calls on four injected services
 * and returning the app's own Response type. Most methods build a call, run it with execute() on
 * the calling thread, and pass the Retrofit response to checkResponse. checkResponse turns HTTP
 * 401 and 403 into RequestUnauthorizedException and otherwise defers to wrapResponse.
 * authenticate, sendViews, register, requestPasswordReset, activateAccount, resendActivationCode
 * and verifyAvailability call wrapResponse directly, so a 401 or 403 there comes back as an
 * ordinary response. Upload methods turn a file and scalar fields into OkHttp request bodies
 * passed positionally to multipart endpoints, and getConfig uses its own wrapper that parses JSON
 * when the body is asked for.
 */
package com.evsato.lio.net.impl;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.request.AddPurchaseRequest;
import com.evsato.lio.net.request.AuthTokenRequest;
import com.evsato.lio.net.request.BlockUserRequest;
import com.evsato.lio.net.request.LogoutRequest;
import com.evsato.lio.net.request.PasswordResetRequestRequest;
import com.evsato.lio.net.request.PushAssociateRequest;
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
import com.evsato.lio.services.ViewsService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Every public method below blocks for the whole network round trip, because each Retrofit Call is
 * run with execute(). Callers that must not block should invoke them on a background thread. The
 * client keeps no state of its own beyond the four final service references.
 */
public class RetroFitRestClient implements RestClient {
    /**
     * Handles every call except sendViews, downloadFile, the two light-user lookups, and the
     * upload and welcome-video methods that go to publishApiService.
     */
    private final ApiService apiService;
    /**
     * Receives all multipart uploads (broadcast, direct and reply snaps, plus profile, background
     * and welcome media), and also removeWelcomeVideo.
     */
    private final PublishApiService publishApiService;
    /**
     * Used only by downloadFile, which passes it the file URL exactly as the caller gave it.
     */
    private final AssetDownloadService assetDownloadService;
    /**
     * Serves sendViews and the two light-user lookups used by getUserDeepLink and
     * getDeepLinkingUser.
     */
    private final ViewsService viewsService;

    /**
     * Stores the services exactly as passed and creates no defaults, so each one must be non-null
     * before the first method that uses it is called.
     */
    public RetroFitRestClient(ApiService apiService, PublishApiService publishApiService, AssetDownloadService assetDownloadService, ViewsService viewsService) {
        this.apiService = apiService;
        this.publishApiService = publishApiService;
        this.assetDownloadService = assetDownloadService;
        this.viewsService = viewsService;
    }


    /**
     * Goes to wrapResponse rather than checkResponse, so a 401 or 403 from the token endpoint does
     * not throw. It comes back with isSuccessful() false, and the caller reads getStatusCode() and
     * the error body to tell why.
     */
    @Override
    public Response<AuthTokenResponse> authenticate(AuthTokenRequest authTokenRequest) throws IOException {
        retrofit2.Response<AuthTokenResponse> response = apiService.getAuthToken(authTokenRequest).execute();
        return wrapResponse(response);
    }

    /**
     * The authorization string is passed through unchanged to viewsService. As with authenticate,
     * the 401/403 check is skipped, even though RequestUnauthorizedException is declared.
     */
    @Override
    public Response<Void> sendViews(String authorization, SendViewsRequest viewsRequest) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<Void> response = viewsService.sendViews(authorization, viewsRequest).execute();
        return wrapResponse(response);
    }

    /**
     * Registration skips the 401/403 check, so the caller inspects the status code and error body
     * itself.
     */
    @Override
    public Response<RegistrationResponse> register(RegistrationRequest registrationRequest) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<RegistrationResponse> response = apiService.register(registrationRequest).execute();
        return wrapResponse(response);
    }

    /**
     * The Void body type means only the status code and error body carry information back to the
     * caller.
     */
    @Override
    public Response<Void> requestPasswordReset(PasswordResetRequestRequest request) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<Void> response = apiService.passwordResetRequest(request).execute();
        return wrapResponse(response);
    }


    /**
     * Both the access token and the activation code go to the same ApiService call. A rejected
     * token shows up in the status code rather than as an exception.
     */
    @Override
    public Response<Void> activateAccount(String accessToken, String activationCode) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<Void> response = apiService.activateWithCode(accessToken, activationCode).execute();
        return wrapResponse(response);
    }

    @Override
    public Response<Void> resendActivationCode(String accessToken) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<Void> response = apiService.requestResendActivationCode(accessToken).execute();
        return wrapResponse(response);
    }

    /**
     * On a non-2xx status Retrofit leaves the typed body null. The availability answer is then
     * only readable through getBodyString(), which returns the server's error text.
     */
    @Override
    public Response<VerifyUsernameAndEmailAvailableResponse> verifyAvailability(VerifyAvailableRequest verifyAvailableRequest) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<VerifyUsernameAndEmailAvailableResponse> response = apiService.verifyAvailable(verifyAvailableRequest).execute();
        return wrapResponse(response);
    }

    /**
     * First method to go through checkResponse. From here on a 401 or 403 throws
     * RequestUnauthorizedException, so a refused refresh token surfaces as that exception and not
     * as a failed Response.
     */
    @Override
    public Response<AuthTokenResponse> refreshToken(RefreshTokenRequest refreshTokenRequest) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<AuthTokenResponse> response = apiService.refreshAuthToken(refreshTokenRequest).execute();
        return checkResponse(response);
    }

    @Override
    public Response<AccountResponse> getAccount(String accessToken) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<AccountResponse> response = apiService.requestAccount(accessToken).execute();
        return checkResponse(response);
    }

    /**
     * The properties map is handed to patchAccount as is. Nothing here filters keys or null
     * values, so whatever the caller puts in is what ApiService serialises.
     */
    @Override
    public Response<Void> patchAccount(String accessToken, HashMap<String, Object> properties) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<Void> response = apiService.patchAccount(accessToken, properties).execute();
        return checkResponse(response);
    }

    @Override
    public Response<Void> deleteAccount(String accessToken) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<Void> response = apiService.deleteAccount(accessToken).execute();
        return checkResponse(response);
    }

    /**
     * Follow and unfollow differ only in the ApiService method they call. Both return the
     * resulting SubscriptionResponse.
     */
    @Override
    public Response<SubscriptionResponse> followUser(String accessToken, long userId) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<SubscriptionResponse> response = apiService.subscribe(accessToken, userId).execute();
        return checkResponse(response);
    }

    @Override
    public Response<SubscriptionResponse> unfollowUser(String accessToken, long userId) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<SubscriptionResponse> response = apiService.unsubscribe(accessToken, userId).execute();
        return checkResponse(response);
    }

    /**
     * type must be non-null. The featured case is compared first, and any other value is sent by
     * its enum constant name, so a null type fails at type.name().
     */
    @Override
    public Response<PublishersResponse> getPublishers(String accessToken, MessageRecipientType type, int page) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<PublishersResponse> response;
        // Featured publishers use a separate endpoint that takes no type string. Every other type
        // is sent as name(), the constant's declared identifier, so renaming an enum constant
        // changes the string the server receives.
        if (type == MessageRecipientType.featured) {
            response = apiService.getReplyFeaturedPublishers(accessToken, page).execute();
        } else {
            response = apiService.getReplyPublishers(accessToken, type.name(), page).execute();
        }
        return checkResponse(response);
    }

    /**
     * Chooses between two getMessages overloads the same way getPublishers chooses endpoints:
     * featured omits the type, any other type sends type.name(). A third overload, taking a list
     * of ids, serves getMessagesByIds.
     */
    @Override
    public Response<MessagesResponse> getMessagesByRecipient(String accessToken, long userId, MessageRecipientType type, int page) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<MessagesResponse> response;
        if (type == MessageRecipientType.featured) {
            response = apiService.getMessages(accessToken, userId, page).execute();
        } else {
            response = apiService.getMessages(accessToken, userId, type.name(), page).execute();
        }
        return checkResponse(response);
    }

    /**
     * The caller is identified by an account id instead of an access token, but a 401 or 403 still
     * throws through checkResponse.
     */
    @Override
    public Response<UnlockResponse> unlockContent(String accountId, String contentId) throws RequestUnauthorizedException, IOException {
        retrofit2.Response<UnlockResponse> response = apiService.unlockSnap(accountId, contentId).execute();
        return checkResponse(response);
    }

    /**
     * The page number is passed straight through with no bounds check, so 0 or a negative page
     * reaches the server unchanged. getSubscriptions below pages the same way.
     */
    @Override
    public Response<GetSubscribersResponse> getSubscribers(String accessToken, int page) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<GetSubscribersResponse> response = apiService.requestSubscribers(accessToken, page).execute();
        return checkResponse(response);
    }

    @Override
    public Response<GetSubscriptionsResponse> getSubscriptions(String accessToken, int page) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<GetSubscriptionsResponse> response = apiService.requestSubscriptions(accessToken, page).execute();
        return checkResponse(response);
    }

    /**
     * The returned ResponseBody is an open OkHttp stream. Whoever reads it owns it and must close
     * it, and its content can be consumed only once.
     */
    @Override
    public Response<ResponseBody> downloadFile(String fileUrl) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<ResponseBody> response = assetDownloadService.downloadFileWithDynamicUrlAsync(fileUrl).execute();
        return checkResponse(response);
    }

    /**
     * getRecommended and getRecommendedFor share one overloaded ApiService method; the gender
     * string is their only difference.
     */
    @Override
    public Response<RecommendedResponse> getRecommended(String accessToken) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<RecommendedResponse> response = apiService.requestRecommended(accessToken).execute();
        return checkResponse(response);
    }

    @Override
    public Response<RecommendedResponse> getRecommendedFor(String accessToken, String gender) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<RecommendedResponse> response = apiService.requestRecommended(accessToken, gender).execute();
        return checkResponse(response);
    }

    /**
     * The four nearby lookups map onto four requestNearby overloads, chosen by whether gender,
     * coordinates or both are supplied.
     */
    @Override
    public Response<NearbyResponse> getNearbyAll(String accessToken) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<NearbyResponse> response = apiService.requestNearby(accessToken).execute();
        return checkResponse(response);
    }

    @Override
    public Response<NearbyResponse> getNearbyUsers(String accessToken, String gender) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<NearbyResponse> response = apiService.requestNearby(accessToken, gender).execute();
        return checkResponse(response);
    }

    /**
     * Coordinates arrive as float, so only about seven significant digits survive if the caller
     * narrowed a double latitude or longitude.
     */
    @Override
    public Response<NearbyResponse> getNearbyByArea(String accessToken, String gender, float lat, float lng) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<NearbyResponse> response = apiService.requestNearby(accessToken, gender, lat, lng).execute();
        return checkResponse(response);
    }

    @Override
    public Response<NearbyResponse> getNearbyByLocation(String accessToken, float lat, float lng) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<NearbyResponse> response = apiService.requestNearby(accessToken, lat, lng).execute();
        return checkResponse(response);
    }

    /**
     * Uses viewsService with an access token. getDeepLinkingUser below calls the overload that
     * takes only the username.
     */
    @Override
    public Response<UserDeepLinkingResponse> getUserDeepLink(String accessToken, String username) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<UserDeepLinkingResponse> response = viewsService.requestLightUser(accessToken, username).execute();
        return checkResponse(response);
    }

    @Override
    public Response<UserDeepLinkingResponse> getDeepLinkingUser(String username) throws IOException, RequestUnauthorizedException {

        retrofit2.Response<UserDeepLinkingResponse> response = viewsService.requestLightUser(username).execute();
        return checkResponse(response);
    }

    @Override
    public Response<SearchUserResponse> searchUsers(String accessToken, String query, int page) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<SearchUserResponse> response = apiService.requestSearchUsers(accessToken, query, page).execute();
        return checkResponse(response);
    }

    /**
     * Adds gender to the same search overload set. The page is passed through unchecked, as in
     * searchUsers.
     */
    @Override
    public Response<SearchUserResponse> searchUsersByGender(String accessToken, String query, String gender, int page) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<SearchUserResponse> response = apiService.requestSearchUsers(accessToken, query, gender, page).execute();
        return checkResponse(response);
    }

    @Override
    public Response<ViewsCountResponse> getViewsCount(String accessToken) throws IOException, RequestUnauthorizedException {
        // The fixed string application/vnd.api.v3+json is passed on every call as the second
        // argument to requestViewsCount. Callers cannot choose another value.
        retrofit2.Response<ViewsCountResponse> response = apiService.requestViewsCount(accessToken, "application/vnd.api.v3+json").execute();
        return checkResponse(response);
    }

    @Override
    public Response<GetTransactionsResponse> getTransactions(String accessToken, int page) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<GetTransactionsResponse> response = apiService.requestTransactions(accessToken, page).execute();
        return checkResponse(response);
    }

    @Override
    public Response<Void> associatePushToken(String accessToken, String pushToken) throws IOException, RequestUnauthorizedException {
        // pushToken is wrapped in a PushAssociateRequest body rather than passed as a separate
        // argument.
        retrofit2.Response<Void> response = apiService.pushAssociate(accessToken, new PushAssociateRequest(pushToken)).execute();
        return checkResponse(response);
    }

    /**
     * Keyed by account id rather than an access token.
     */
    @Override
    public Response<ProductsResponse> getProducts(String accountId) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<ProductsResponse> response = apiService.getProducts(accountId).execute();
        return checkResponse(response);
    }

    /**
     * token is used twice, once inside the AddPurchaseRequest body and once as the second argument
     * to addPurchase. The third argument is null on every call. productId goes only into the
     * addPurchase call, not into the body.
     */
    @Override
    public Response<AccountResponse> createAccount(String accountId, String token, String proxyPluginId, String pluginJwt, String productId) throws IOException, RequestUnauthorizedException {

        AddPurchaseRequest request = new AddPurchaseRequest(token, proxyPluginId, pluginJwt);
        retrofit2.Response<AccountResponse> response = apiService.addPurchase(accountId, token, null, productId, request).execute();
        return checkResponse(response);
    }

    /**
     * The ids list is handed to the list overload of getMessages. An empty list is sent as is;
     * there is no short-circuit here.
     */
    @Override
    public Response<MessagesResponse> getMessagesByIds(String accessToken, List<String> ids) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<MessagesResponse> response = apiService.getMessages(accessToken, ids).execute();
        return checkResponse(response);
    }

    /**
     * The ApiService call takes the request body before userId, the reverse of this method's
     * parameter order, so keep that order if either signature changes.
     */
    @Override
    public Response<SubscriptionResponse> updateBlockedUser(String accessToken, BlockUserRequest blockUserRequest, long userId) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<SubscriptionResponse> response = apiService.blockUser(accessToken, blockUserRequest, userId).execute();
        return checkResponse(response);
    }

    /**
     * Broadcast video send without location. Every scalar is turned into a text part, and all
     * parts are handed to broadcastVideoSnap by position, so the argument order there is what ties
     * each value to its field.
     */
    @Override
    public Response<Void> uploadVideoMinimal(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, int duration, int credits, int replyCost, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        // The upload body is built from the whole file together with the eventBus and messageKey.
        // An unknown mimeType string makes MediaType.parse return null rather than throw.
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody senderNamePart = null;
        // With no caption the part stays null and is passed on as null, not as an empty string.
        if (caption != null) {
            senderNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        // durationPart carries captionPosition, not duration. Float.toString drops into scientific
        // notation below 0.001, so a position of 0.0005f is sent as "5.0E-4".
        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        // rotationPart is where duration goes; for example 15 becomes "15". The server sees the
        // values in the order given in the call below.
        RequestBody rotationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(duration));

        // Wire order after the file and caption: captionPosition, width, height, duration
        // (rotationPart), credits (retentionPart), replyCost (orientationPart).
        retrofit2.Response<Void> response = publishApiService.broadcastVideoSnap(accessToken, videoBody, senderNamePart, durationPart, widthPart, heightPart, rotationPart, retentionPart, orientationPart).execute();
        return checkResponse(response);
    }

    /**
     * Builds the same parts as uploadVideoMinimal, plus latitude and longitude, which are passed
     * after the orientation part.
     */
    @Override
    public Response<Void> uploadVideoWithLocation(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, float latitude, float longitude, int duration, int credits, int replyCost, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        // Same file body as the minimal broadcast. The difference lies only in the two extra
        // coordinate parts added at the end.
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody senderUsernamePart = null;
        if (caption != null) {
            senderUsernamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        RequestBody rotationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(duration));

        // Latitude and longitude also go through Float.toString, so 0.5f is sent as "0.5" and 1f as
        // "1.0".
        RequestBody topRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(latitude));
        RequestBody middleRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(longitude));

        // Latitude and longitude follow orientationPart, so the order is captionPosition, width,
        // height, duration, credits, replyCost, latitude, longitude.
        retrofit2.Response<Void> response = publishApiService.broadcastVideoSnap(accessToken, videoBody, senderUsernamePart, durationPart, widthPart, heightPart, rotationPart, retentionPart, orientationPart, topRatioPart, middleRatioPart).execute();
        return checkResponse(response);
    }

    /**
     * Direct video send: the same parts as the minimal broadcast plus a recipients part, sent
     * through sendDirectVideoSnap.
     */
    @Override
    public Response<Void> uploadVideoWithThumbnailName(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, int duration, int credits, int replyCost, String recipients, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        // The direct variants pass messageKey as the last argument to ProgressRequestBody, as the
        // broadcast variants do.
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        RequestBody rotationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(duration));

        // A null recipients string is sent as an empty string. Unlike the optional name part above,
        // this part is therefore present in every request.
        RequestBody usernamePart = RequestBody.create(MediaType.parse("text/plain"), recipients == null ? "" : recipients);

        // In direct sends usernamePart comes right after orientationPart (replyCost), the last of
        // the scalar parts.
        retrofit2.Response<Void> response = publishApiService.sendDirectVideoSnap(accessToken, videoBody, messageNamePart, durationPart, widthPart, heightPart, rotationPart, retentionPart, orientationPart, usernamePart).execute();
        return checkResponse(response);
    }

    /**
     * Direct video send with location; combines the recipients part with the two coordinate parts.
     */
    @Override
    public Response<Void> uploadVideo(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, float latitude, float longitude, int duration, int credits, int replyCost, String recipients, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        RequestBody rotationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(duration));

        RequestBody topRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(latitude));
        RequestBody middleRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(longitude));

        // Same rule as the other direct sends: a null recipients string becomes "", which keeps the
        // part in every request.
        RequestBody usernamePart = RequestBody.create(MediaType.parse("text/plain"), recipients == null ? "" : recipients);

        // Here the recipients part comes before the coordinates: ... credits, replyCost,
        // recipients, latitude, longitude. The broadcast calls have no recipients part and end
        // with the coordinates.
        retrofit2.Response<Void> response = publishApiService.sendDirectVideoSnap(accessToken, videoBody, messageNamePart, durationPart, widthPart, heightPart, rotationPart, retentionPart, orientationPart, usernamePart, topRatioPart, middleRatioPart).execute();
        return checkResponse(response);
    }

    /**
     * Despite its name, this goes to broadcastImageSnap and builds no duration part, so the file
     * is sent to the image endpoint with the media type the caller supplies.
     */
    @Override
    public Response<Void> uploadVideoCompact(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, int credits, int replyCost, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));

        // Image wire order: captionPosition, width, height, credits (retentionPart), replyCost
        // (orientationPart). There is no duration slot.
        retrofit2.Response<Void> response = publishApiService.broadcastImageSnap(accessToken, videoBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, orientationPart).execute();
        return checkResponse(response);
    }

    /**
     * Image broadcast with location; latitude and longitude are passed after replyCost, in the
     * same way as the video broadcast.
     */
    @Override
    public Response<Void> uploadVideoWithRatio(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, int credits, int replyCost, float latitude, float longitude, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));

        RequestBody topRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(latitude));
        RequestBody middleRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(longitude));

        // Order: captionPosition, width, height, credits, replyCost, latitude, longitude.
        retrofit2.Response<Void> response = publishApiService.broadcastImageSnap(accessToken, videoBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, orientationPart, topRatioPart, middleRatioPart).execute();
        return checkResponse(response);
    }

    /**
     * Direct image send. thumbnailBody is built exactly as the video bodies are, from the whole
     * file plus eventBus and messageKey.
     */
    @Override
    public Response<Void> uploadVideoWithTagString(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, int credits, int replyCost, String recipients, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody thumbnailBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));

        // A null recipients string becomes "", so this part is always sent.
        RequestBody usernamePart = RequestBody.create(MediaType.parse("text/plain"), recipients == null ? "" : recipients);

        // Direct image order: captionPosition, width, height, credits, replyCost, recipients.
        retrofit2.Response<Void> response = publishApiService.sendDirectImageSnap(accessToken, thumbnailBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, orientationPart, usernamePart).execute();
        return checkResponse(response);
    }

    /**
     * Direct image send with location, through the longer sendDirectImageSnap overload.
     */
    @Override
    public Response<Void> uploadVideoBasic(String accessToken, String messageKey, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, float latitude, float longitude, int credits, int replyCost, String recipients, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));

        RequestBody topRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(latitude));
        RequestBody middleRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(longitude));

        // A null recipients string becomes "", so this part is always sent.
        RequestBody usernamePart = RequestBody.create(MediaType.parse("text/plain"), recipients == null ? "" : recipients);

        // Recipients come before the coordinates, as in the direct video call with location.
        retrofit2.Response<Void> response = publishApiService.sendDirectImageSnap(accessToken, videoBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, orientationPart, usernamePart, topRatioPart, middleRatioPart).execute();
        return checkResponse(response);
    }

    /**
     * Reply video send to a parent item. It adds parentId and spend to the video parts and goes
     * through sendReplyVideoSnap.
     */
    @Override
    public Response<Void> uploadVideoToGroupCompact(String accessToken, String messageKey, String parentId, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, int duration, int credits, int replyCost, int spend, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        // The group variants pass messageKey as the last argument to ProgressRequestBody.
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        // parentId is not null-checked. This part is built and sent on every call, so
        // parentId must not be null.
        RequestBody groupNamePart = RequestBody.create(MediaType.parse("text/plain"), parentId);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        // In group sends retentionPart holds duration, unlike the non-group sends, where it holds
        // credits.
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(duration));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        RequestBody sizePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(spend));
        // typePart carries credits and sizePart carries spend. The call below passes retention,
        // type, orientation, size, so the server gets duration, credits, replyCost, spend in that
        // order.
        RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));

        // Group sends pass the parentId part as the second argument, ahead of the file body.
        retrofit2.Response<Void> response = publishApiService.sendReplyVideoSnap(accessToken, groupNamePart, videoBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, typePart, orientationPart, sizePart).execute();
        return checkResponse(response);
    }

    /**
     * Same as the compact group send plus coordinates, but the part variables are assigned
     * differently; see the call order below.
     */
    @Override
    public Response<Void> uploadVideoToGroup(String accessToken, String messageKey, String parentId, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, float latitude, float longitude, int duration, int credits, int replyCost, int spend, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody groupNamePart = RequestBody.create(MediaType.parse("text/plain"), parentId);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(duration));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        RequestBody sizePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        // sizePart now holds credits and typePart holds spend, the swap of the compact variant.
        // The call compensates by passing sizePart before typePart.
        RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(spend));

        RequestBody topRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(latitude));
        RequestBody middleRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(longitude));

        // Because the two variables are swapped in the call too, the wire order stays duration,
        // credits, replyCost, spend, then latitude and longitude, matching
        // uploadVideoToGroupCompact.
        retrofit2.Response<Void> response = publishApiService.sendReplyVideoSnap(accessToken, groupNamePart, videoBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, sizePart, orientationPart, typePart, topRatioPart, middleRatioPart).execute();
        return checkResponse(response);
    }

    /**
     * Reply image send with no duration. retentionPart returns to holding credits, and typePart
     * holds spend.
     */
    @Override
    public Response<Void> uploadVideoToGroupMinimal(String accessToken, String messageKey, String parentId, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, int credits, int replyCost, int spend, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody videoBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        // Built unconditionally from parentId, as in the other group sends.
        RequestBody groupNamePart = RequestBody.create(MediaType.parse("text/plain"), parentId);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(spend));

        // Image reply order after parentId, file and caption: captionPosition, width, height,
        // credits, replyCost, spend.
        retrofit2.Response<Void> response = publishApiService.sendReplyImageSnap(accessToken, groupNamePart, videoBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, orientationPart, typePart).execute();
        return checkResponse(response);
    }

    /**
     * Reply image send with location, through the longer sendReplyImageSnap overload.
     */
    @Override
    public Response<Void> uploadVideoToGroupBasic(String accessToken, String messageKey, String parentId, File file, String mimeType, CharSequence caption, float captionPosition, int width, int height, float latitude, float longitude, int credits, int replyCost, int spend, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressRequestBody thumbnailBody = ProgressRequestBody.create(MediaType.parse(mimeType), file, eventBus, messageKey);

        RequestBody groupNamePart = RequestBody.create(MediaType.parse("text/plain"), parentId);

        RequestBody messageNamePart = null;
        if (caption != null) {
            messageNamePart = RequestBody.create(MediaType.parse("text/utf-8"), caption.toString());
        }

        RequestBody durationPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(captionPosition));
        RequestBody widthPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(width));
        RequestBody heightPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(height));
        RequestBody retentionPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(credits));
        RequestBody orientationPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(replyCost));
        RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(spend));

        RequestBody topRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(latitude));
        RequestBody middleRatioPart = RequestBody.create(MediaType.parse("text/utf8"), Float.toString(longitude));

        // Coordinates follow spend (typePart) at the end of the argument list.
        retrofit2.Response<Void> response = publishApiService.sendReplyImageSnap(accessToken, groupNamePart, thumbnailBody, messageNamePart, durationPart, widthPart, heightPart, retentionPart, orientationPart, typePart, topRatioPart, middleRatioPart).execute();
        return checkResponse(response);
    }

    /**
     * Unlike the snap uploads, the profile, background and welcome uploads send only the file body
     * and no caption or scalar parts.
     */
    @Override
    public Response<Void> uploadProfilePhoto(String accessToken, File photoFile, String fileType, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        // The fixed label "profile" goes to ProgressProfileRequest together with the eventBus. The
        // other two uploads that use ProgressProfileRequest pass "background".
        ProgressProfileRequest profileRequest = ProgressProfileRequest.create(MediaType.parse(fileType), photoFile, eventBus, "profile");
        retrofit2.Response<Void> response = publishApiService.uploadProfileImage(accessToken, profileRequest).execute();
        return checkResponse(response);
    }

    /**
     * Uses the same "background" label as uploadBackgroundPhoto, but the request goes to
     * uploadWelcomeVideo.
     */
    @Override
    public Response<Void> uploadWelcomeVideo(String accessToken, File videoFile, String fileType, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressProfileRequest profileRequest = ProgressProfileRequest.create(MediaType.parse(fileType), videoFile, eventBus, "background");
        retrofit2.Response<Void> response = publishApiService.uploadWelcomeVideo(accessToken, profileRequest).execute();
        return checkResponse(response);
    }

    /**
     * assetId is passed as given; nothing here checks that it names an existing welcome video.
     */
    @Override
    public Response<Void> removeWelcomeVideo(String accessToken, String assetId) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<Void> response = publishApiService.removeWelcomeVideo(accessToken, assetId).execute();
        return checkResponse(response);
    }

    /**
     * Background photo upload; uses the same "background" label and fileType parsing as
     * uploadWelcomeVideo.
     */
    @Override
    public Response<Void> uploadBackgroundPhoto(String accessToken, File photoFile, String fileType, EventBus eventBus) throws IOException, RequestUnauthorizedException {
        ProgressProfileRequest profileRequest = ProgressProfileRequest.create(MediaType.parse(fileType), photoFile, eventBus, "background");
        retrofit2.Response<Void> response = publishApiService.uploadBackgroundImage(accessToken, profileRequest).execute();
        return checkResponse(response);
    }

    /**
     * Fetched as a raw ResponseBody rather than a typed body, so toConfigResponse can parse it
     * with ConfigResponse.fromJSON when the caller asks for it.
     */
    @Override
    public Response<ConfigResponse> getConfig() throws IOException, RequestUnauthorizedException {
        retrofit2.Response<ResponseBody> response = apiService.getConfig().execute();
        return toConfigResponse(response);
    }

    @Override
    public Response<VersionRequiredResponse> getVersionRequirement() throws IOException, RequestUnauthorizedException {
        // Needs no access token, but unlike the pre-login calls it still throws on 401 or 403.
        retrofit2.Response<VersionRequiredResponse> response = apiService.getVersion().execute();
        return checkResponse(response);
    }

    @Override
    public Response<UserResponse> getUser(String accessToken, String username) throws IOException, RequestUnauthorizedException {
        retrofit2.Response<UserResponse> response = apiService.requestUser(accessToken, username).execute();
        return checkResponse(response);
    }

    @Override
    public Response<Void> logout(String accessToken, LogoutRequest logoutRequest) throws IOException, RequestUnauthorizedException {
        // The LogoutRequest body travels with the access token in a single call; only the status
        // code comes back.
        retrofit2.Response<Void> response = apiService.requestLogout(accessToken, logoutRequest).execute();
        return checkResponse(response);
    }

    // 401 and 403 are both reported as an unauthorized request
    <T> Response<T> checkResponse(retrofit2.Response<T> response) throws RequestUnauthorizedException {
        // Only 401 and 403 throw. For example a 404 or 500 is wrapped and returned with
        // isSuccessful() false, and a 200 is wrapped with its parsed body.
        if (response.code() == 401 || response.code() == 403) {
            throw new RequestUnauthorizedException();
        } else {
            return wrapResponse(response);
        }
    }

    <T> Response<T> wrapResponse(retrofit2.Response<T> response) {
        // The wrapper keeps a reference to the Retrofit response and reads from it on each call;
        // nothing is copied or consumed when it is created.
        return new Response<T>() {

            private retrofit2.Response<T> resp = response;

            @Override
            public int getStatusCode() {
                return resp.code();
            }

            @Override
            public String getBodyString() throws IOException {
                // Reads the error body, which Retrofit supplies only for non-2xx responses, so
                // call this only after isSuccessful() returns false. The string can be read once,
                // because the underlying OkHttp body is a one-shot stream.
                return resp.errorBody().string();
            }

            @Override
            public boolean isSuccessful() {
                return resp.isSuccessful();
            }

            @Override
            public T getBody() {
                // Retrofit returns null here for non-2xx responses, and for Void calls the body is
                // always null.
                return resp.body();
            }

            @Override
            public ResponseBody getRawBody() throws IOException {
                // Returns the same error body stream that getBodyString reads, so use one or the
                // other for a given response.
                return resp.errorBody();
            }
        };
    }

    /**
     * Applies the same 401/403 rule as checkResponse, but returns a wrapper whose body is the
     * success body parsed as config JSON rather than a typed Retrofit body.
     */
    private Response<ConfigResponse> toConfigResponse(final retrofit2.Response<ResponseBody> response) throws RequestUnauthorizedException {
        if (response.code() == 401 || response.code() == 403) {
            throw new RequestUnauthorizedException();
        } else {
            return new Response<ConfigResponse>() {
                private retrofit2.Response<ResponseBody> resp = response;

                @Override
                public ConfigResponse getBody() throws IOException {
                    // Parses on every call, and each parse consumes the response body stream, so
                    // getBody can succeed only once per response.
                    return parseConfig();
                }

                @Override
                public int getStatusCode() {
                    return resp.code();
                }

                @Override
                public String getBodyString() throws IOException {
                    // Unlike wrapResponse, this reads the success body, and it draws on the same
                    // one-shot stream as getBody, so call only one of the two.
                    return resp.body().string();
                }

                @Override
                public boolean isSuccessful() {
                    return resp.isSuccessful();
                }

                public ConfigResponse parseConfig() throws IOException {
                    try {
                        // The body is null when the status is not 2xx, so check isSuccessful()
                        // before parsing.
                        return ConfigResponse.fromJSON(resp.body().string());
                    } catch (JSONException e) {
                        // The JSON error is logged with Timber and rethrown wrapped in an
                        // IOException, so callers handle malformed config and network failures
                        // through the same exception type.
                        Timber.e(e, e.getMessage());
                        throw new IOException(e);
                    }
                }

                @Override
                public ResponseBody getRawBody() throws IOException {
                    // Returns the error body, as wrapResponse does. It is present only on non-2xx
                    // responses.
                    return resp.errorBody();
                }
            };
        }
    }
}
