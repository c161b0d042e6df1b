/*
 * Declares the JSON REST endpoints of the backend for a Retrofit client. They cover registration
 * and activation, login tokens, account reads and edits, user search, inbox messages,
 * subscriptions, purchases and statistics. Retrofit builds each request from the annotations, and
 * nothing is sent until the returned Call is executed or enqueued. Endpoints that need a signed-in
 * user take the full Authorization header value as a plain string argument, so callers pass it on
 * each call. Request bodies and typed responses go through whatever converter the Retrofit
 * instance is built with.
 */
package com.evsato.lio.net.impl;

import com.evsato.lio.net.request.AddPurchaseRequest;
import com.evsato.lio.net.request.AuthTokenRequest;
import com.evsato.lio.net.request.BlockUserRequest;
import com.evsato.lio.net.request.LogoutRequest;
import com.evsato.lio.net.request.PasswordResetRequest;
import com.evsato.lio.net.request.PasswordResetRequestRequest;
import com.evsato.lio.net.request.PushAssociateRequest;
import com.evsato.lio.net.request.RefreshTokenRequest;
import com.evsato.lio.net.request.RegistrationFacebookRequest;
import com.evsato.lio.net.request.RegistrationRequest;
import com.evsato.lio.net.request.SendFacebookTokenRequest;
import com.evsato.lio.net.request.VerifyAvailableRequest;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.net.response.ActiveResponse;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.net.response.GetSubscribersResponse;
import com.evsato.lio.net.response.GetSubscriptionsResponse;
import com.evsato.lio.net.response.GetTransactionsResponse;
import com.evsato.lio.net.response.MessagesResponse;
import com.evsato.lio.net.response.NearbyResponse;
import com.evsato.lio.net.response.NewResponse;
import com.evsato.lio.net.response.ProductsResponse;
import com.evsato.lio.net.response.PublishersResponse;
import com.evsato.lio.net.response.RecommendedResponse;
import com.evsato.lio.net.response.RegistrationResponse;
import com.evsato.lio.net.response.RelationshipResponse;
import com.evsato.lio.net.response.SearchUserResponse;
import com.evsato.lio.net.response.SubscriptionResponse;
import com.evsato.lio.net.response.TodayViewsResponse;
import com.evsato.lio.net.response.UnlockResponse;
import com.evsato.lio.net.response.UserResponse;
import com.evsato.lio.net.response.VerifyUsernameAndEmailAvailableResponse;
import com.evsato.lio.net.response.VersionRequiredResponse;
import com.evsato.lio.net.response.ViewsCountResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Returns the raw body with no conversion, so the caller must read it and close the
     * ResponseBody itself.
     */
    @GET("/system/config")
    Call<ResponseBody> getConfig();

    @POST("/register/verify")
    Call<VerifyUsernameAndEmailAvailableResponse> verifyAvailable(@Body VerifyAvailableRequest request);

    @POST("/register")
    Call<RegistrationResponse> register(@Body RegistrationRequest request);

    /**
     * The argument named token is sent as the Accept header, while the registration data travels
     * in the body.
     */
    @POST("/register/facebook")
    Call<RegistrationResponse> registerForFacebook(@Body RegistrationFacebookRequest request, @Header("Accept") String token);

    /**
     * A Void response discards any body, so the caller judges success only from the HTTP status of
     * the Response.
     */
    @PUT("/register/resend")
    Call<Void> requestResendActivationCode(@Header("Authorization") String authCode);

    /**
     * Retrofit substitutes the activation code into the path and URL-encodes it.
     */
    @POST("/register/activate/{activationCode}")
    Call<Void> activateWithCode(@Header("Authorization") String authCode, @Path("activationCode") String activationCode);

    @GET("/me")
    Call<AccountResponse> requestAccount(@Header("Authorization") String authCode);

    @POST("/password-reset/request")
    Call<Void> passwordResetRequest(@Body PasswordResetRequestRequest request);

    @POST("/password-reset")
    Call<Void> passwordRequest(@Body PasswordResetRequest request);

    /**
     * The map is serialized as the body object, so only the keys put into it are sent.
     */
    @PATCH("/me")
    Call<Void> patchAccount(@Header("Authorization") String authHeader, @Body HashMap<String, Object> userChanges);

    @DELETE("/me")
    Call<Void> deleteAccount(@Header("Authorization") String authHeader);

    @GET("/users/search")
    Call<SearchUserResponse> requestSearchUsers(@Header("Authorization") String authHeader, @Query("q") String query, @Query("page") int page);

    /**
     * This overload differs from the previous one only by gender. Retrofit drops a Query whose
     * value is null, so a null gender sends the same URL as the shorter form. The page is a
     * primitive and is always sent.
     */
    @GET("/users/search")
    Call<SearchUserResponse> requestSearchUsers(@Header("Authorization") String authHeader, @Query("q") String query, @Query("gender") String gender, @Query("page") int page);

    @GET("/users/{username}")
    Call<UserResponse> requestUser(@Header("Authorization") String authHeader, @Path("username") String username);

    @GET("/search/active/users")
    Call<ActiveResponse> requestActive(@Header("Authorization") String authHeader);

    @GET("/search/active/users")
    Call<ActiveResponse> requestActive(@Header("Authorization") String authHeader, @Query("gender") String gender);

    @GET("/search/nearby/users")
    Call<NearbyResponse> requestNearby(@Header("Authorization") String authHeader);

    @GET("/search/nearby/users")
    Call<NearbyResponse> requestNearby(@Header("Authorization") String authHeader, @Query("gender") String gender);

    @GET("/search/nearby/users")
    Call<NearbyResponse> requestNearby(@Header("Authorization") String authHeader, @Query("latitude") float latitude, @Query("longitude") float longitude);

    /**
     * The four requestNearby overloads cover every combination of gender and coordinates. The
     * coordinates are primitive floats, so this form always sends both of them; for example, 52.5f
     * and 13.4f become latitude=52.5&longitude=13.4.
     */
    @GET("/search/nearby/users")
    Call<NearbyResponse> requestNearby(@Header("Authorization") String authHeader, @Query("gender") String gender, @Query("latitude") float latitude, @Query("longitude") float longitude);

    @GET("/search/new/users")
    Call<NewResponse> requestNew(@Header("Authorization") String authHeader);

    @GET("/search/new/users")
    Call<NewResponse> requestNew(@Header("Authorization") String authHeader, @Query("gender") String gender);

    @GET("/search/recommended")
    Call<RecommendedResponse> requestRecommended(@Header("Authorization") String authHeader);

    @GET("/search/recommended")
    Call<RecommendedResponse> requestRecommended(@Header("Authorization") String authHeader, @Query("gender") String gender);

    /**
     * Retrofit repeats the id[] parameter once for each list element, so a list of a and b yields
     * two id[] parameters. An empty list adds no parameter at all.
     */
    @GET("/messages")
    Call<MessagesResponse> getMessages(@Header("Authorization") String authHeader, @Query("id[]") List<String> messageIds);

    /**
     * This overload of getMessages reads a different path from the other two. The user id fills
     * the path as a long, and type and page go in the query.
     */
    @GET("/me/inbox/publisher/{userId}")
    Call<MessagesResponse> getMessages(@Header("Authorization") String authHeader, @Path("userId") long userId, @Query("type") String type, @Query("page") int page);

    @GET("/publisher/{userId}/broadcasts")
    Call<MessagesResponse> getMessages(@Header("Authorization") String authHeader, @Path("userId") long userId, @Query("page") int page);

    @GET("/me/inbox/publishers")
    Call<PublishersResponse> getReplyPublishers(@Header("Authorization") String authHeader, @Query("type") String type, @Query("page") int page);

    @GET("/me/inbox/featured")
    Call<PublishersResponse> getReplyFeaturedPublishers(@Header("Authorization") String authHeader, @Query("page") int page);

    @GET("/me/subscribers")
    Call<GetSubscribersResponse> requestSubscribers(@Header("Authorization") String authHeader, @Query("page") int page);

    @GET("/me/recipients")
    Call<GetSubscribersResponse> requestRecipients(@Header("Authorization") String authHeader, @Query("page") int page);

    @GET("/me/subscriptions")
    Call<GetSubscriptionsResponse> requestSubscriptions(@Header("Authorization") String authorization, @Query("page") int page);

    @POST("/subscriptions/subscribe/{userId}")
    Call<SubscriptionResponse> subscribe(@Header("Authorization") String authHeader, @Path("userId") long userId);

    @POST("/subscriptions/unsubscribe/{userId}")
    Call<SubscriptionResponse> unsubscribe(@Header("Authorization") String authHeader, @Path("userId") long userId);

    @POST("/purchases/cancel/{userId}")
    Call<RelationshipResponse> cancelSubscription(@Header("Authorization") String authHeader, @Path("userId") long userId);

    /**
     * Sends a body and the user id in the path together.
     */
    @POST("/users/block/{userId}")
    Call<SubscriptionResponse> blockUser(@Header("Authorization") String authHeader, @Body BlockUserRequest request, @Path("userId") long userId);

    /**
     * Sends no Authorization header, so products can be fetched before sign-in.
     */
    @GET("/system/products")
    Call<ProductsResponse> getProducts(@Query("type") String type);

    /**
     * The body carries the purchase data, while sku, subscription_id and publisher_id go in the
     * query. Any of those three passed as null is left out of the URL.
     */
    @POST("/purchases/verify/google")
    Call<AccountResponse> addPurchase(@Header("Authorization") String authorization, @Query("sku") String sku, @Query("subscription_id") String subscription_id, @Query("publisher_id") String publisher_id, @Body AddPurchaseRequest request);

    @POST("/me/token")
    Call<AuthTokenResponse> refreshAuthToken(@Body RefreshTokenRequest request);

    @GET("/system/version/required")
    Call<VersionRequiredResponse> getVersion();

    /**
     * Unlike most paths here, this one has no leading slash. Retrofit therefore resolves it
     * against the base URL's path rather than the host root, and the two forms differ only when
     * the base URL has a path.
     */
    @GET("me/views/today")
    Call<TodayViewsResponse> requestTodayViews(@Header("Authorization") String authorization, @Header("Accept") String accept);

    @GET("me/statistics/earnings")
    Call<ViewsCountResponse> requestViewsCount(@Header("Authorization") String authorization, @Header("Accept") String accept);

    @GET("me/transactions")
    Call<GetTransactionsResponse> requestTransactions(@Header("Authorization") String authorization, @Query("page") int page);

    @POST("/me/token/facebook")
    Call<AuthTokenResponse> getAuthTokenFromFacebooksOne(@Body SendFacebookTokenRequest token, @Header("Accept") String accept);

    @POST("/me/push-associate")
    Call<Void> pushAssociate(@Header("Authorization") String authorization, @Body PushAssociateRequest request);

    /**
     * Posts to the same path as refreshAuthToken and differs only in the body type. Neither call
     * sends an Authorization header.
     */
    @POST("/me/token")
    Call<AuthTokenResponse> getAuthToken(@Body AuthTokenRequest request);

    @POST("/me/logout")
    Call<Void> requestLogout(@Header("Authorization") String authorization, @Body LogoutRequest request);

    /**
     * The snap id is a String path segment that Retrofit URL-encodes.
     */
    @POST("/snaps/{snapId}/unlock")
    Call<UnlockResponse> unlockSnap(@Header("Authorization") String authorization, @Path("snapId") String snapId);
}
