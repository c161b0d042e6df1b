/*
 * Declares the Retrofit calls for posting message views and fetching a user by username.
 * "messages/views" has no leading slash, so it resolves against the base URL path. The user paths
 * start with a slash and resolve against the host root. The two requestLightUser overloads differ
 * only in whether an Authorization header is sent.
 */
package com.evsato.lio.services;

import com.evsato.lio.net.request.SendViewsRequest;
import com.evsato.lio.net.response.UserDeepLinkingResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ViewsService {
  @POST("messages/views")
  Call<Void> sendViews(@Header("Authorization") String authtoken, @Body SendViewsRequest request);

  @GET("/service/user/{username}")
  Call<UserDeepLinkingResponse> requestLightUser(@Header("Authorization") String token, @Path("username") String username);

  @GET("/service/user/{username}")
  Call<UserDeepLinkingResponse> requestLightUser(@Path("username") String username);
}
