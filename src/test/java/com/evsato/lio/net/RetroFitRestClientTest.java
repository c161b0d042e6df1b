/*
 * Starts a BackendServer with one user for each test and chains NetModule's factory methods into a
 * RestClient and a RequestFactory. The chain runs from interceptors to the OkHttpClient, to four
 * Retrofit instances and their services, and then to the client. The tests then check the two ways
 * a 401 reaches callers: as a response from authenticate and as an exception from getAccount.
 */
package com.evsato.lio.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evsato.lio.ioc.modules.NetModule;
import com.evsato.lio.net.response.AuthTokenResponse;

import backend.BackendServer;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Converter;

/**
 * RetroFitRestClient's two ways of answering a 401: the login call hands it back as a response,
 * every call that sends an access token throws RequestUnauthorizedException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetroFitRestClientTest {
    private BackendServer server;
    private RestClient restClient;
    private RequestFactory requestFactory;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // This is the only user the login test signs in against.
        server.addUser("anna", "anna@example.com", "secret", "female");

        // Built as the app's NetModule builds it, pointed at the stand-in by the system properties.
        NetModule module = new NetModule(RuntimeEnvironment.getApplication());
        // Passes each request on unchanged; it takes the analytics interceptor's place in
        // createApiClient's arguments.
        Interceptor noAnalytics = chain -> chain.proceed(chain.request());
        OkHttpClient client = module.createApiClient(module.createLoggingInterceptor(),
                module.createHeadersInterceptor(), noAnalytics, module.createChuckInterceptor());
        Converter.Factory converter = module.createConverterFactory();
        // One OkHttpClient and one converter serve all four Retrofit instances, and each service
        // is created from its own instance.
        restClient = module.createRestClient(
                module.createApiService(module.createApiRetrofit(client, converter)),
                module.createPublishApiService(module.createApiRetrofitSecondary(client, converter)),
                module.createAssetDownloadService(module.createAssetRetrofit(client, converter)),
                module.createViewsService(module.createGatewayRetrofit(client, converter)));
        requestFactory = module.createRequestFactory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRejectedLoginComesBackAsAResponse() throws Exception {
        // anna exists with the password "secret", so "wrong" draws a 401 that authenticate hands
        // back as a response. The response body carries the server's message, which is checked
        // below.
        Response<AuthTokenResponse> response =
                restClient.authenticate(requestFactory.createAuthTokenRequest("anna", "wrong"));

        assertEquals(401, response.getStatusCode());
        assertFalse(response.isSuccessful());
        assertTrue(response.getBodyString().contains("do not match"));
    }

    @Test(expected = RequestUnauthorizedException.class)
    public void aRejectedAccessTokenThrows() throws Exception {
        // The server rejects a token it never issued, and getAccount turns that 401 into the
        // expected exception instead of returning a response.
        restClient.getAccount("not-a-token");
    }
}
