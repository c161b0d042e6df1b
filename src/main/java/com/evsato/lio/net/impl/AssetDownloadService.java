/*
 * Downloads a file from a full URL given per call, streaming the body instead of buffering it in
 * memory.
 */
package com.evsato.lio.net.impl;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AssetDownloadService {

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);
}
