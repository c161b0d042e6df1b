/*
 * Exercises RealmDomainStorage on a Realm file built for each test, with its DBOperations objects
 * wired by hand in newStorage. Each test parses server-shaped JSON with Gson or
 * ConfigResponse.fromJSON and passes it to a save method. It then reads the data back through the
 * query and get methods and asserts on entity fields. tearDown closes the storage and deletes the
 * file, so no rows carry over into the next test. users builds paged listing bodies, so the paging
 * test can vary hrefs, page numbers and items.
 */
package com.evsato.lio.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.SentStatus;
import com.evsato.lio.domain.impl.AccountDBOperations;
import com.evsato.lio.domain.impl.AssetDBOperations;
import com.evsato.lio.domain.impl.AssetViewDBOperations;
import com.evsato.lio.domain.impl.AuthTokenDBOperations;
import com.evsato.lio.domain.impl.ConfigDBOperations;
import com.evsato.lio.domain.impl.DBMigration;
import com.evsato.lio.domain.impl.MessageDBOperations;
import com.evsato.lio.domain.impl.MessageDateComparator;
import com.evsato.lio.domain.impl.PagedDataDBOperations;
import com.evsato.lio.domain.impl.PassportDBOperations;
import com.evsato.lio.domain.impl.ProductDBOperations;
import com.evsato.lio.domain.impl.RealmDomainStorage;
import com.evsato.lio.domain.impl.TransactionDBOperations;
import com.evsato.lio.domain.impl.UserDBOperations;
import com.evsato.lio.domain.impl.UserRelationshipDBOperations;
import com.evsato.lio.net.RequestUnauthorizedException;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.net.response.AuthTokenResponse;
import com.evsato.lio.net.response.ConfigResponse;
import com.evsato.lio.net.response.MessagesResponse;
import com.evsato.lio.net.response.ProductsResponse;
import com.evsato.lio.net.response.RecommendedResponse;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

/**
 * RealmDomainStorage with the DBOperations joined as DomainModule joins them, fed with server JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmDomainStorageTest {

    private final Gson gson = new Gson();
    private RealmConfiguration configuration;
    private DomainStorage storage;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The name gives the tests their own Realm file, which tearDown deletes through this same
        // configuration.
        configuration = new RealmConfiguration.Builder(context).name("test.realm").encryptionKey(new byte[64])
                .schemaVersion(6L).migration(new DBMigration()).build();
        storage = newStorage(context);
    }

    @After
    public void tearDown() {
        // The storage is closed first because Realm.deleteRealm throws IllegalStateException while
        // an instance of that Realm is still open.
        storage.close();
        Realm.deleteRealm(configuration);
    }

    /**
     * The operations are built in dependency order, since each constructor takes the ones it uses.
     * Assets, paged and passports need none; messages needs paged and assets; users needs
     * messages. Account, relationship and transaction operations then take users or assets. Each
     * of these instances is shared by every operation that takes it.
     */
    private DomainStorage newStorage(Context context) {
        AssetDBOperations assets = new AssetDBOperations();
        PagedDataDBOperations paged = new PagedDataDBOperations();
        PassportDBOperations passports = new PassportDBOperations();
        MessageDBOperations messages = new MessageDBOperations(paged, assets, new MessageDateComparator());
        UserDBOperations users = new UserDBOperations(assets, paged, passports, messages);
        return new RealmDomainStorage(configuration, new AuthTokenDBOperations(), new AccountDBOperations(assets, users), users, assets,
                new UserRelationshipDBOperations(users, paged), new ConfigDBOperations(), messages, paged, passports,
                new TransactionDBOperations(assets, paged, passports), new ProductDBOperations(), new AssetViewDBOperations(),
                context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE));
    }

    /**
     * Builds one page of a listing: firstHref keys the listing and selfHref the page. Each name
     * becomes an item with id page * 100 + index, so page 1 gives ids 100 and 101 and page 2 gives
     * 200. page_size and total_items are fixed at 2 and 4 whatever is passed.
     */
    private static String users(String firstHref, String selfHref, int page, int pages, String... names) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            items.append(i > 0 ? "," : "").append("{\"id\":").append(page * 100 + i).append(",\"username\":\"").append(names[i]).append("\"}");
        }
        return "{\"_links\":{\"first\":{\"href\":\"" + firstHref + "\"},\"self\":{\"href\":\"" + selfHref + "\"}},\"page\":" + page
                + ",\"page_size\":2,\"total_items\":4,\"page_count\":" + pages + ",\"_embedded\":{\"items\":[" + items + "]}}";
    }

    @Test
    public void accountAndTokenAreSavedAndStayReadableAfterTheSession() throws Exception {
        storage.saveAuthToken(new AuthTokenResponse("token-1", 3600, "refresh-1"));
        storage.saveAccount(gson.fromJson("{\"id\":7,\"username\":\"ann\",\"bio\":\"hi\",\"email\":\"a@b.c\",\"visibility\":\"private\","
                + "\"pushNotification\":true,\"hasActiveMembership\":true,\"_embedded\":{\"balances\":{\"credits\":30,\"balance\":45}}}", AccountResponse.class));
        // The Account is fetched before clearSession but read after it. The assertions therefore
        // require it to stay usable once the session is cleared, and the storage getters below to
        // keep answering.
        Account account = storage.getAccount();
        storage.clearSession();

        assertEquals("ann", account.getUser().getUsername());
        assertEquals("hi", account.getBio());
        // The balance comes from _embedded.balances.balance (45), not from credits (30).
        assertEquals(45, account.getBalance());
        // A visibility of "private" reads back as a private profile.
        assertTrue(account.isPrivateProfile());
        assertTrue(account.isPushEnabled());
        assertEquals("ann", storage.getUsername());
        assertEquals("token-1", storage.getAuthToken().getAccessToken());
        assertEquals("refresh-1", storage.getAuthToken().getRefreshToken());
        // The account id 7 comes back from the API user as the string "7".
        assertEquals("7", storage.getApiUser().getApiId());
    }

    @Test(expected = RequestUnauthorizedException.class)
    public void clearingTheDatabaseDropsTheToken() throws Exception {
        storage.saveAuthToken(new AuthTokenResponse("token-1", 3600, "refresh-1"));
        storage.clearDatabase();
        // After clearDatabase, getAuthToken throws RequestUnauthorizedException rather than
        // returning a token, which the expected clause checks.
        storage.getAuthToken();
    }

    @Test
    public void pagesAreKeyedByTheirHrefsAndTheLiveResultsFollowNewPages() throws Exception {
        // The results are taken before any save and stay live. The later size checks on this same
        // object see rows added and removed afterwards, with no second query.
        RealmResults<PageItem> recommended = storage.queryRecommendedItems();
        assertEquals(0, recommended.size());

        storage.saveRecommended(gson.fromJson(users("/search/recommended", "/search/recommended?page=1", 1, 2, "ann", "bob"), RecommendedResponse.class));
        storage.saveRecommended(gson.fromJson(users("/search/recommended", "/search/recommended?page=2", 2, 2, "cid"), RecommendedResponse.class));
        // This page has the first href with gender=f, so it is keyed as a separate listing from
        // the two pages above.
        storage.saveRecommended(gson.fromJson(users("/search/recommended?gender=f", "/search/recommended?gender=f&page=1", 1, 1, "dee"), RecommendedResponse.class));

        // ann, bob and cid from pages 1 and 2 make 3; dee sits in the gender=f listing and is read
        // through queryRecommendedItemsByGender instead.
        assertEquals(3, recommended.size());
        // cid at index 2 shows items keep page order, with page 1's two items ahead of page 2's
        // one.
        assertEquals("cid", recommended.get(2).getUser().getUsername());
        assertEquals("dee", storage.queryRecommendedItemsByGender("f").get(0).getUser().getUsername());
        // The listing is on its last page because page 2 of page_count 2 was saved last.
        assertTrue(storage.getPageGroup("/search/recommended").isLastPage());

        // A fresh first page drops the later pages and their items.
        storage.saveRecommended(gson.fromJson(users("/search/recommended", "/search/recommended?page=1", 1, 2, "eve"), RecommendedResponse.class));
        // Saving page 1 again drops ann, bob and cid and leaves only eve.
        assertEquals(1, recommended.size());
        assertEquals("eve", recommended.get(0).getUser().getUsername());
        // The next page falls back to 2, following the freshly saved page 1 of 2.
        assertEquals(2, storage.getPageGroup("/search/recommended").getNextPage());
    }

    @Test
    public void messagesAreReadByRecipientTypeExpiryAndSendStatus() throws Exception {
        // The JSON's created and expires values are in seconds, so the current time is divided by
        // 1000. Message 1 expires an hour ahead; message 2 expired ten seconds ago.
        long now = System.currentTimeMillis() / 1000;
        // Each message fills both %d with the same number, giving the asset id and its file name.
        String asset = "\"_embedded\":{\"asset\":{\"id\":%d,\"mimeType\":\"image/jpeg\",\"filename\":\"http://assets/%d.jpg\"}}";
        storage.saveMessages(gson.fromJson("{\"_links\":{\"first\":{\"href\":\"/me/inbox/publisher/9?type=direct\"},\"self\":{\"href\":\"/me/inbox/publisher/9?type=direct&page=1\"}},"
                + "\"page\":1,\"page_count\":1,\"_embedded\":{\"items\":["
                + "{\"id\":1,\"snapId\":11,\"userId\":9,\"type\":\"direct\",\"credits\":5,\"replyCost\":2,\"created\":" + (now - 60) + ",\"expires\":" + (now + 3600) + "," + String.format(asset, 1, 1) + "},"
                + "{\"id\":2,\"snapId\":12,\"userId\":9,\"type\":\"direct\",\"created\":" + (now - 30) + ",\"expires\":" + (now - 10) + "," + String.format(asset, 2, 2) + "}]}}",
                MessagesResponse.class));

        RealmResults<Message> direct = storage.queryMessages(9, MessageRecipientType.direct);
        // Only message 1 comes back: both are direct messages for user 9, but message 2's expires
        // time has passed.
        assertEquals(1, direct.size());
        // The message key is the message id ("1"), while getServerId gives the snapId ("11").
        assertEquals("1", direct.get(0).getMessageKey());
        assertEquals("11", storage.getMessageByKey("1").getServerId());
        // The JSON's credits field is read back as the cost.
        assertEquals(5, direct.get(0).getCost());
        assertEquals(2, direct.get(0).getReplyCost());
        // Both saved messages are direct, so the broadcast query for the same user 9 is empty.
        assertEquals(0, storage.queryMessages(9, MessageRecipientType.broadcast).size());

        Message pending = storage.createMessage("snap-1", new File("/tmp/a.jpg"), "caption", 1f, 0, 5, AssetType.IMAGE, "image/jpeg",
                10, 20, 0, 100L, Collections.singletonList(9L));
        // getMessages counts only the message just created, not the two saved from the server.
        assertEquals(1, storage.getMessages().size());
        storage.updateSentStatus(pending.getMessageKey(), SentStatus.SENT);
        // Once marked SENT, the message leaves getMessages, yet getMessageByKey still finds it
        // with its snapId.
        assertTrue(storage.getMessages().isEmpty());
        assertEquals("snap-1", storage.getMessageByKey(pending.getMessageKey()).getSnapId());
    }

    @Test
    public void configValuesAndProductsByType() throws Exception {
        // The number 15 from the flat JSON object is stored and read back as the string "15".
        storage.saveConfig(ConfigResponse.fromJSON("{\"snaps.video.length.max\":15,\"countries\":{\"de\":\"Germany\"}}"));
        assertEquals("15", storage.getAppConfiguration("snaps.video.length.max").getValue());
        // A key absent from the saved config gives null rather than a default.
        assertNull(storage.getAppConfiguration("snaps.video.length.min"));
        // The countries object yields one entry per code, so one here.
        assertEquals(1, storage.getCountries().size());

        storage.saveProducts(gson.fromJson("{\"_embedded\":{\"items\":["
                + "{\"id\":1,\"googleId\":\"coins_100\",\"name\":\"Coins\",\"description\":\"100 coins\",\"type\":\"consumable\"},"
                + "{\"id\":2,\"googleId\":\"member_month\",\"name\":\"Member\",\"description\":\"a month\",\"type\":\"membership\"}]}}", ProductsResponse.class));
        // The type field splits the two products: the consumable is returned by
        // queryFeaturedProducts and the membership by queryProducts. Each reads back its googleId
        // through getDescription.
        assertEquals("coins_100", storage.queryFeaturedProducts().get(0).getDescription());
        assertEquals("member_month", storage.queryProducts().get(0).getDescription());
        // The price "0,99 €" stored for coins_100 is read back through getImageUrl. member_month
        // was not updated, so it still gives null there.
        storage.updateUserSetting("coins_100", "0,99 €", "EUR");
        assertEquals("0,99 €", storage.getProduct("coins_100").getImageUrl());
        assertNull(storage.getProduct("member_month").getImageUrl());
    }
}
