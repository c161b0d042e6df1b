/*
 * OkHttp interceptor that ignores its Context and passes each request straight through, leaving
 * the response unchanged.
 */
package com.readystatesoftware.chuck;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChuckInterceptor implements Interceptor {

    public ChuckInterceptor(Context context) {
    }

    @Override
    final public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
