/*
 * Runs account and search jobs through the app's repositories, against one BackendServer shared by
 * the class. Before each test the app data are cleared and a new account is registered and signed
 * in. A RepositoryTestHost then listens for the jobs' events, and the tests await those events to
 * learn each job's outcome.
 */
package com.evsato.lio.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.repository.account.GetAccountJob;
import com.evsato.lio.repository.common.RequiresAuthenticationJob;
import com.evsato.lio.repository.discover.DiscoverRepository;
import com.evsato.lio.repository.discover.GetSearchUsersJob;
import com.evsato.lio.ui.AppHost;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account and search jobs through the app's repositories, against a backend that
 * pages one item at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndUsersTest {

    private static BackendServer server;
    /**
     * Counts accounts across tests so each login uses a new name (acct1, acct2, ...) on the shared
     * server, which keeps its users between tests.
     */
    private static int accounts;
    private String me;
    private RepositoryTestHost events;
    private ApplicationComponent app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RepositoryTestHost.startBackend("pageSize", 1);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        AppHost.clearAppData();
        me = "acct" + ++accounts;
        AppHost.logIn(server, me, "secret");
        app = AppHost.app().getAppComponent();
        events = RepositoryTestHost.listen();
    }

    @Test
    public void aRefusedAccessTokenIsRefreshedAndTheJobRunAgain() throws Exception {
        DomainStorage storage = RepositoryTestHost.storage();
        // The refresh token is kept, but the access token is replaced with one the server rejects,
        // so refreshAccount can only succeed after a refresh.
        storage.saveAuthToken(new AuthTokenResponse("expired", 3600000L, storage.getAuthToken().getRefreshToken()));
        assertEquals("expired", RepositoryTestHost.storage().getAuthToken().getAccessToken());

        app.getAccountRepository().refreshAccount();

        assertTrue(events.await(GetAccountJob.FinishedEvent.class).getSuccessful());
        // A new access token and no LogoutUserEvent show the job refreshed the token and ran again
        // rather than logging the user out.
        assertNotEquals("expired", RepositoryTestHost.storage().getAuthToken().getAccessToken());
        assertFalse(events.received(RequiresAuthenticationJob.LogoutUserEvent.class));
    }

    @Test
    public void searchLoadsTheSecondPageAndThenStops() {
        // The account counter in the query means it matches only the two users added in this test.
        String query = "found" + accounts;
        server.addUser(query + "a", query + "a@example.com", "secret", "male");
        server.addUser(query + "b", query + "b@example.com", "secret", "female");
        DiscoverRepository discover = app.getDiscoverRepository();

        // true asks for the first page, which holds one user because the server pages one item at
        // a time. The call returns false here.
        assertFalse(discover.searchUsers(query, true));
        assertTrue(events.await(GetSearchUsersJob.FinishedEvent.class).getSuccessful());
        assertEquals(1, discover.findSearchResults(query).size());

        // false asks for the following page. With page 2 of 2 loaded, NoMorePagesEvent arrives and
        // the second user sits at index 1.
        assertFalse(discover.searchUsers(query, false));
        events.await(GetSearchUsersJob.NoMorePagesEvent.class);
        assertEquals(query + "b", discover.findSearchResults(query).get(1).getUser().getUsername());
        // Once the last page is loaded, the same call returns true.
        assertTrue(discover.searchUsers(query, false));
    }
}
