/*
 * Contract for an HTTP result: status code, success flag, typed body, body text and the raw OkHttp
 * ResponseBody.
 */
package com.evsato.lio.net;

import java.io.IOException;

import okhttp3.ResponseBody;

public interface Response<T> {
    int getStatusCode();

    String getBodyString() throws IOException;

    boolean isSuccessful();

    T getBody() throws IOException;

    ResponseBody getRawBody() throws IOException;
}
