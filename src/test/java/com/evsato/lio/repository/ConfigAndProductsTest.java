/*
 * Fetches the server's config and the product list through the app's repositories, against one
 * BackendServer for the class. Each test awaits the job's FinishedEvent through RepositoryTestHost
 * before reading results. App data are cleared and a new listener registered before each test. The
 * product test first makes an InAppBillingServiceStandIn answer binds to the billing service, and
 * the stored price and currency come from it.
 */
package com.evsato.lio.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingServiceStandIn;
import com.evsato.lio.AppApplication;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.config.GetConfigJob;
import com.evsato.lio.repository.purchases.GetProductsJob;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.billing.util.IabHelper;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's settings and the product catalogue, whose prices Google Play's billing service (its
 * stand-in) gives, stored through the app's repositories.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndProductsTest {

    private static BackendServer server;
    /**
     * Gives each run of the product test a new account name on the shared server.
     */
    private static int accounts;
    private RepositoryTestHost events;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void listen() {
        // Clearing first means no stored config or products from an earlier test remain to be read
        // back.
        AppHost.clearAppData();
        events = RepositoryTestHost.listen();
    }

    @Test
    public void theServersConfigIsStoredAndReadBack() {
        ConfigRepository config = AppHost.app().getAppComponent().getConfigRepository();

        config.fetchConfig();

        // Values are read only after the job reports success, since fetchConfig's result arrives
        // through this event.
        assertTrue(events.await(GetConfigJob.FinishedEvent.class).getSuccessful());
        assertTrue(config.isConfigReady());
        // backend.json's values, not the built-in defaults (0.7 and 4 seconds).
        assertEquals(0.8, config.getJpegQuality(), 0.001);
        assertEquals(3000, config.getVideoMinLength());
    }

    @Test
    public void membershipProductsTakeThePriceTheStoreGives() {
        AppApplication app = AppHost.app();
        InAppBillingServiceStandIn playStore = new InAppBillingServiceStandIn(app);
        // The SKU carries the price 6.49 and currency EUR that the product must show after the
        // fetch.
        playStore.addSku("membership_monthly", IabHelper.ITEM_TYPE_SUBS, "6.49", "EUR", "P7D");
        // Robolectric hands playStore to any bindService call with this action and package, so a
        // bind to the billing service reaches it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingServiceStandIn.BIND_ACTION).setPackage(InAppBillingServiceStandIn.PACKAGE),
                new ComponentName(InAppBillingServiceStandIn.PACKAGE, "InAppBillingService"), playStore);
        AppHost.logIn(server, "buyer" + ++accounts, "secret");

        app.getAppComponent().getPurchasesRepository().fetchProducts("membership");

        assertTrue(events.await(GetProductsJob.FinishedEvent.class).getSuccessful());
        Product membership = app.getAppComponent().getPurchasesRepository().getProduct("membership_monthly");
        // The store's price is read back through getImageUrl and its currency through
        // getCurrencyValue.
        assertEquals("6.49", membership.getImageUrl());
        assertEquals("EUR", membership.getCurrencyValue());
    }
}
