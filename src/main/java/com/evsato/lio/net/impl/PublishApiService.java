/*
 * Declares the multipart upload endpoints of the backend for Retrofit: profile and background
 * images, a welcome video and its removal, and snaps. Every snap method posts to /snaps/create,
 * and the kinds differ only in their parts. Broadcasts send neither recipients nor parent_id,
 * direct snaps add recipients, replies add parent_id and spend, and the video forms add duration.
 * Overloads exist with and without latitude and longitude. Many of them type the asset as a
 * ProgressRequestBody, so writing it posts upload progress events.
 */
package com.evsato.lio.net.impl;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PublishApiService {

    /**
     * Retrofit writes a part name into the Content-Disposition header as a quoted name. The
     * escaped quotes here therefore end the name at asset and append a filename parameter, so the
     * file part goes out with a fixed file name. The content type comes from the RequestBody.
     */
    @Multipart
    @POST("/assets/upload/profile")
    Call<Void> uploadProfileImage(@Header("Authorization") String authHeader, @Part("asset\"; filename=\"vida_progressbar_drawable.jpg") RequestBody file);

    @Multipart
    @POST("/assets/upload/background")
    Call<Void> uploadBackgroundImage(@Header("Authorization") String authHeader, @Part("asset\"; filename=\"vida_progressbar_drawable.jpg") RequestBody file);

    /**
     * The video goes under the same asset part name and file name as the images. Only the
     * RequestBody and its content type differ.
     */
    @Multipart
    @POST("/assets/upload/welcomeVideo")
    Call<Void> uploadWelcomeVideo(@Header("Authorization") String authHeader, @Part("asset\"; filename=\"vida_progressbar_drawable.jpg") RequestBody file);

    /**
     * Deletes by asset id rather than by asset kind, so the caller needs the id of the video
     * asset. Retrofit URL-encodes that id into the path.
     */
    @DELETE("/assets/{id}")
    Call<Void> removeWelcomeVideo(@Header("Authorization") String authHeader, @Path("id") String id);

    /**
     * Broadcasts an image with location. The asset is a ProgressRequestBody, so writing it posts
     * progress events. Each other part is a plain RequestBody whose content becomes the form
     * value. Retrofit omits any part passed as null.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> broadcastImageSnap(@Header("Authorization") String authHeader,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost,
                                  @Part("latitude") RequestBody latitude,
                                  @Part("longitude") RequestBody longitude);

    /**
     * This overload omits location and takes a plain RequestBody asset, so no progress events are
     * posted. Java picks it over the other overload by its eight arguments, against ten for the
     * other.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> broadcastImageSnap(@Header("Authorization") String authHeader,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") RequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost);

    /**
     * A video broadcast adds a duration part after height. Parameter order sets only the order of
     * parts in the body, not their names.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> broadcastVideoSnap(@Header("Authorization") String authHeader,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("duration") RequestBody duration,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost,
                                  @Part("latitude") RequestBody latitude,
                                  @Part("longitude") RequestBody longitude);

    /**
     * The same as the previous overload without latitude and longitude. Both overloads take a
     * progress-reporting asset.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> broadcastVideoSnap(@Header("Authorization") String authHeader,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("duration") RequestBody duration,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost);

    /**
     * Sends a direct image without location. All recipients travel in the single recipients part,
     * in whatever form the caller writes into that body. This form takes a plain asset body, so it
     * posts no progress events.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendDirectImageSnap(@Header("Authorization") String authHeader,
                                   @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") RequestBody asset,
                                   @Part("caption") RequestBody caption,
                                   @Part("caption_position") RequestBody captionPosition,
                                   @Part("width") RequestBody width,
                                   @Part("height") RequestBody height,
                                   @Part("credits") RequestBody credits,
                                   @Part("reply_cost") RequestBody replyCost,
                                   @Part("recipients") RequestBody recipients);

    /**
     * Sends a direct video without location. Unlike the direct image form, it takes a
     * ProgressRequestBody asset.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendDirectVideoSnap(@Header("Authorization") String authHeader,
                                   @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                   @Part("caption") RequestBody caption,
                                   @Part("caption_position") RequestBody captionPosition,
                                   @Part("width") RequestBody width,
                                   @Part("height") RequestBody height,
                                   @Part("duration") RequestBody duration,
                                   @Part("credits") RequestBody credits,
                                   @Part("reply_cost") RequestBody replyCost,
                                   @Part("recipients") RequestBody recipients);

    /**
     * Sends a reply image without location. The parent_id part goes out before the asset, and
     * spend is a part that only the reply methods send. The asset is a plain RequestBody, so this
     * form reports no progress.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendReplyImageSnap(@Header("Authorization") String authHeader,
                                  @Part("parent_id") RequestBody parentId,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") RequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost,
                                  @Part("spend") RequestBody spend);

    /**
     * Sends a reply video without location, with a progress-reporting asset and a duration part.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendReplyVideoSnap(@Header("Authorization") String authHeader,
                                  @Part("parent_id") RequestBody parentId,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("duration") RequestBody duration,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost,
                                  @Part("spend") RequestBody spend);

    /**
     * Sends a direct image with location. Java tells the two sendDirectImageSnap overloads apart
     * by argument count, eleven here against nine, and both take a plain asset body.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendDirectImageSnap(@Header("Authorization") String authHeader,
                                   @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") RequestBody asset,
                                   @Part("caption") RequestBody caption,
                                   @Part("caption_position") RequestBody captionPosition,
                                   @Part("width") RequestBody width,
                                   @Part("height") RequestBody height,
                                   @Part("credits") RequestBody credits,
                                   @Part("reply_cost") RequestBody replyCost,
                                   @Part("recipients") RequestBody recipients,
                                   @Part("latitude") RequestBody latitude,
                                   @Part("longitude") RequestBody longitude);

    /**
     * Sends a direct video with location. Latitude and longitude follow recipients as the last two
     * parts.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendDirectVideoSnap(@Header("Authorization") String authHeader,
                                   @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                   @Part("caption") RequestBody caption,
                                   @Part("caption_position") RequestBody captionPosition,
                                   @Part("width") RequestBody width,
                                   @Part("height") RequestBody height,
                                   @Part("duration") RequestBody duration,
                                   @Part("credits") RequestBody credits,
                                   @Part("reply_cost") RequestBody replyCost,
                                   @Part("recipients") RequestBody recipients,
                                   @Part("latitude") RequestBody latitude,
                                   @Part("longitude") RequestBody longitude);

    /**
     * Sends a reply image with location. It takes a ProgressRequestBody asset, while the reply
     * image form without location takes a plain RequestBody, so only this form posts progress
     * events.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendReplyImageSnap(@Header("Authorization") String authHeader,
                                  @Part("parent_id") RequestBody parentId,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost,
                                  @Part("spend") RequestBody spend,
                                  @Part("latitude") RequestBody latitude,
                                  @Part("longitude") RequestBody longitude);

    /**
     * The largest form has thirteen parameters, twelve of them parts. Reordering the parameters
     * changes the order of parts in the body, but not their names.
     */
    @Multipart
    @POST("/snaps/create")
    Call<Void> sendReplyVideoSnap(@Header("Authorization") String authHeader,
                                  @Part("parent_id") RequestBody parentId,
                                  @Part("asset\"; filename=\"vida_progressbar_drawable.jpg\"") ProgressRequestBody asset,
                                  @Part("caption") RequestBody caption,
                                  @Part("caption_position") RequestBody captionPosition,
                                  @Part("width") RequestBody width,
                                  @Part("height") RequestBody height,
                                  @Part("duration") RequestBody duration,
                                  @Part("credits") RequestBody credits,
                                  @Part("reply_cost") RequestBody replyCost,
                                  @Part("spend") RequestBody spend,
                                  @Part("latitude") RequestBody latitude,
                                  @Part("longitude") RequestBody longitude);
}
