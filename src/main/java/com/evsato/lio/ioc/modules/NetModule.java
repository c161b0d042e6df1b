/*
 * Builds the networking stack: OkHttp clients with timeouts and a fixed interceptor order,
 * Retrofit instances bound to configurable base URLs, and service proxies made from those
 * instances. Interceptors feed the clients. Clients and the Gson converter factory feed the
 * Retrofit builders. The Retrofit instances feed the create*Service methods, and the four services
 * feed createRestClient. Each method returns a new object per call, so sharing an instance is left
 * to the callers.
 */
package com.evsato.lio.ioc.modules;

import android.content.Context;
import android.os.Build;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.evsato.lio.analytics.AnalyticEndpointsFilter;
import com.evsato.lio.analytics.AnalyticsInterceptor;
import com.evsato.lio.analytics.AnalyticsTracker;
import com.evsato.lio.net.RequestFactory;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.impl.ApiService;
import com.evsato.lio.net.impl.AssetDownloadService;
import com.evsato.lio.net.impl.PublishApiService;
import com.evsato.lio.net.impl.RetroFitRestClient;
import com.evsato.lio.services.ViewsService;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Context is kept only for the Chuck interceptor. Every other method builds its result from
 * its arguments, except the base URLs, which the system properties lio.api.url, lio.assets.url and
 * lio.gateway.url set (the hosts written here are their defaults).
 */
public class NetModule {
  /**
   * Computed once when the class loads and reused in every request's Platform-Name header.
   */
  final static String androidVersion = "Android " + Build.VERSION.RELEASE;
  /**
   * Manufacturer and model joined by one space; for example, manufacturer M and model X give "M
   * X". Sent as Device-Name.
   */
  final static String deviceName = Build.MANUFACTURER + " " + Build.MODEL;

  private final Context context;

  public NetModule(Context context) {
    this.context = context;
  }

  /**
   * Combines the four service proxies into one RestClient. Which Retrofit each proxy came from is
   * decided by whoever supplies them, not here.
   */
  public RestClient createRestClient(
      ApiService apiService,
      PublishApiService publishApiService,
      AssetDownloadService assetDownloadService,
      ViewsService viewsService) {
    return new RetroFitRestClient(apiService, publishApiService, assetDownloadService, viewsService);
  }

  /**
   * Retrofit.create returns a proxy that turns interface calls into HTTP requests, using the given
   * Retrofit's base URL and client.
   */
  public ApiService createApiService(Retrofit retrofit) {
    return retrofit.create(ApiService.class);
  }

  public PublishApiService createPublishApiService(Retrofit retrofit) {
    return retrofit.create(PublishApiService.class);
  }

  public AssetDownloadService createAssetDownloadService(Retrofit retrofit) {
    return retrofit.create(AssetDownloadService.class);
  }

  public ViewsService createViewsService(Retrofit retrofit) {
    return retrofit.create(ViewsService.class);
  }

  /**
   * The property is read on each call, so changing it affects only Retrofit instances built
   * afterwards. Retrofit rejects a base URL that does not end with a slash.
   */
  public Retrofit createApiRetrofit(OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    return new Retrofit.Builder()
        .baseUrl(System.getProperty("lio.api.url", "https://api.backend.example/"))
        .client(okHttpClient)
        .addConverterFactory(converterFactory)
        .build();
  }

  /**
   * Builds a second, separate Retrofit from the same property and default as createApiRetrofit.
   * Being a distinct instance, it can carry a different client.
   */
  public Retrofit createApiRetrofitSecondary(
      OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    return new Retrofit.Builder()
        .baseUrl(System.getProperty("lio.api.url", "https://api.backend.example/"))
        .client(okHttpClient)
        .addConverterFactory(converterFactory)
        .build();
  }

  public Retrofit createAssetRetrofit(
      OkHttpClient okHttpClient,
      Converter.Factory converterFactory) {
    return new Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(System.getProperty("lio.assets.url", "https://assets.backend.example/"))
        .addConverterFactory(converterFactory)
        .build();
  }

  public Retrofit createGatewayRetrofit(
      OkHttpClient okHttpClient,
      Converter.Factory converterFactory) {
    return new Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(System.getProperty("lio.gateway.url", "https://gateway.backend.example/"))
        .addConverterFactory(converterFactory)
        .build();
  }

  /**
   * OkHttp runs application interceptors in the order they are added. Headers come first, so
   * Chuck, analytics and logging all see the request with the headers attached. Responses pass
   * back through the chain in reverse order.
   */
  public OkHttpClient createApiClient(
      Interceptor loggingInterceptor,
      Interceptor headersInterceptor,
      Interceptor analyticInterceptor,
      Interceptor chuckLoggingInterceptor) {
    OkHttpClient.Builder builder = newDefaultClientBuilder();
    builder.addInterceptor(headersInterceptor);
    builder.addInterceptor(chuckLoggingInterceptor);
    builder.addInterceptor(analyticInterceptor);
    builder.addInterceptor(loggingInterceptor);
    return builder.build();
  }

  /**
   * Uses the same interceptor chain as createApiClient, but with 60-second connect, read and write
   * timeouts.
   */
  public OkHttpClient createLongTimeoutClient(
      Interceptor loggingInterceptor,
      Interceptor headersInterceptor,
      Interceptor analyticInterceptor,
      Interceptor chuckLoggingInterceptor) {
    OkHttpClient.Builder builder = newClientBuilder(60, 60, 60);
    builder.addInterceptor(headersInterceptor);
    builder.addInterceptor(chuckLoggingInterceptor);
    builder.addInterceptor(analyticInterceptor);
    builder.addInterceptor(loggingInterceptor);
    return builder.build();
  }

  /**
   * A long-timeout client without the Chuck interceptor; headers still run before analytics and
   * logging.
   */
  public OkHttpClient createAssetDownloadClient(
      Interceptor loggingInterceptor,
      Interceptor headersInterceptor,
      Interceptor analyticInterceptor) {
    OkHttpClient.Builder builder = newClientBuilder(60, 60, 60);
    builder.addInterceptor(headersInterceptor);
    builder.addInterceptor(analyticInterceptor);
    builder.addInterceptor(loggingInterceptor);
    return builder.build();
  }

  /**
   * Builds the same client as createApiClient: 3-second connect timeout, 10-second read and write
   * timeouts, and the same interceptor order.
   */
  public OkHttpClient createDefaultTimeoutClient(
      Interceptor loggingInterceptor,
      Interceptor headersInterceptor,
      Interceptor analyticInterceptor,
      Interceptor chuckLoggingInterceptor) {
    OkHttpClient.Builder builder = newDefaultClientBuilder();
    builder.addInterceptor(headersInterceptor);
    builder.addInterceptor(chuckLoggingInterceptor);
    builder.addInterceptor(analyticInterceptor);
    builder.addInterceptor(loggingInterceptor);
    return builder.build();
  }

  private OkHttpClient.Builder newDefaultClientBuilder() {
    return newClientBuilder(3, 10, 10);
  }

  /**
   * Values are in seconds. In OkHttp a zero means no timeout, and a negative value is rejected
   * with an exception.
   */
  private OkHttpClient.Builder newClientBuilder(
      long connectTimeout, long readTimeout, long writeTimeout) {
    return new OkHttpClient.Builder()
        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .writeTimeout(writeTimeout, TimeUnit.SECONDS);
  }

  public AnalyticEndpointsFilter createAnalyticEndpointsFilter() {
    return new AnalyticEndpointsFilter();
  }

  public Interceptor createAnalyticsInterceptor(
      AnalyticsTracker analyticsTracker, AnalyticEndpointsFilter analyticEndpointsFilter) {
    return new AnalyticsInterceptor(analyticsTracker, analyticEndpointsFilter);
  }

  /**
   * At level NONE the interceptor passes requests through without logging anything. Raising the
   * level here changes logging for every client that includes this interceptor.
   */
  public Interceptor createLoggingInterceptor() {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    return logging;
  }

  /**
   * Copies each request, appends five fixed headers and forwards the copy. addHeader appends
   * rather than replaces, so a request that already has one of these headers ends up with two
   * values for it.
   */
  public Interceptor createHeadersInterceptor() {
    return chain -> {
      Request original = chain.request();

      Request.Builder requestBuilder =
          original
              .newBuilder()
              .addHeader("Accept", "application/vnd.api.v3+json")
              .addHeader("Platform-Name", androidVersion)
              .addHeader("Application-Version", "1.0.5")
              .addHeader("Device-Name", deviceName)
              .addHeader("Content-Type", "application/json");

      Request request = requestBuilder.build();
      return chain.proceed(request);
    };
  }

  public Interceptor createChuckInterceptor() {
    return new ChuckInterceptor(context);
  }

  public Converter.Factory createConverterFactory() {
    return GsonConverterFactory.create();
  }

  /**
   * Builds a request factory from the platform label "android" and a second fixed string written
   * into the code.
   */
  public RequestFactory createRequestFactory() {
    return new RequestFactory("android", "YOUR_REQUEST_SIGNING_SECRET");
  }
}
