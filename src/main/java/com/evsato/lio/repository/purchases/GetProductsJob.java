/*
 * Refreshes the product catalogue from the server and adds billing-store prices to it. onRun
 * downloads products for the filter, saves them and waits for billing setup. It then queries the
 * store inventory, using each stored product's description as the SKU, writes price and currency
 * for each SKU back to storage, and records free trial eligibility in preferences. An unsuccessful
 * download is thrown as an exception, so shouldReRunOnThrowable applies the base retry policy.
 * When no retry follows, a failure event is posted, the session is cleared and the helper is
 * disposed if one was obtained.
 */
package com.evsato.lio.repository.purchases;

import android.content.Context;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.DomainStorageException;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.domain.preferences.AppPreferences;
import com.evsato.lio.net.Response;
import com.evsato.lio.net.RestClient;
import com.evsato.lio.net.response.ProductsResponse;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.BaseJob;
import com.evsato.lio.repository.common.UnsuccessfulResponseException;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.billing.util.Inventory;
import com.evsato.lio.ui.billing.util.SkuDetails;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class GetProductsJob extends BaseJob {

    private final RestClient restClient;
    private final Provider<DomainStorage> storageProvider;
    private final EventBus eventBus;
    /**
     * Set at the start of onRun and used by updateProductDetails and by shouldReRunOnThrowable.
     */
    private DomainStorage storage;
    private final String productFilter;
    private Provider<IabHelper> helperProvider;
    private IabHelper helper;
    private AppPreferences preferences;

    /**
     * Flipped by the billing setup callback; onRun polls it every 100 ms.
     */
    boolean setupFinished = false;

    public static class FinishedEvent extends BaseFinishedEvent {
        public FinishedEvent(boolean successful) {
            super(successful);
        }
    }

    public GetProductsJob(Context context,
                          Params params,
                          RestClient restClient,
                          Provider<DomainStorage> storageProvider,
                          EventBus eventBus,
                          String filter,
                          Provider<IabHelper> helperProvider,
                          AppPreferences preferences) {
        super(params,  eventBus, context);
        this.restClient = restClient;
        this.storageProvider = storageProvider;
        this.eventBus = eventBus;
        this.productFilter = filter;
        this.helperProvider = helperProvider;
        this.preferences = preferences;
    }

    @Override
    public void onRun() throws Throwable {
        storage = storageProvider.get();
        Response<ProductsResponse> response =
                restClient
                        .getProducts(productFilter);

        if (!response.isSuccessful()) {
            // Throwing here, before the helper is created, hands the failure to
            // shouldReRunOnThrowable with helper still null.
            throw new UnsuccessfulResponseException(response);
        }
        helper = helperProvider.get();
        
        // Products are saved before the inventory step, so the featured and pro queries below read
        // the newly downloaded catalogue.
        storage.saveProducts(response.getBody());

        helper.startSetup(result ->  {
            // Set whatever the setup result is, so the wait ends even if setup failed.
            setupFinished = true;

        });
        while(!setupFinished)
        {
            // Wait for the billing setup to finish
            Thread.sleep(100);
        }
        RealmResults<Product> featuredProducts = storage.queryFeaturedProducts();
        RealmResults<Product> proProducts = storage.queryProducts();
        List<String> featureProductsIds = new ArrayList<>(featuredProducts.size());
        List<String> proProductIds = new ArrayList<>(proProducts.size());
        // Product descriptions, not ids, are the strings used as SKUs for the store lookup.
        for(Product p: featuredProducts)
        {
            featureProductsIds.add(p.getDescription());
        }
        for(Product p: proProducts)
        {
            proProductIds.add(p.getDescription());
        }

        // Featured and pro SKUs go in as two separate lists, and the details for both are then
        // looked up by SKU in one inventory.
        Inventory inventory = helper.queryInventory(true, featureProductsIds, proProductIds);
        updateProductDetails(proProductIds, inventory);
        updateProductDetails(featureProductsIds, inventory);
        updateSubscriptionPreference(proProductIds, inventory);

        eventBus.post(new FinishedEvent(true));
        helper.dispose();
        storage.clearSession();

    }

    private void updateSubscriptionPreference(List<String> proProductIds, Inventory inventory) {


        // Only the first pro SKU decides: a non-null free trial period sets the preference true
        // and a null one sets it false, while an empty list or missing details leaves it
        // unchanged.
        if(!proProductIds.isEmpty()) {
            if(inventory.getSkuDetails(proProductIds.get(0)) != null)
            {
                boolean freeTrialEligible = inventory.getSkuDetails(proProductIds.get(0)).getFreeTrialPeriod() != null;
                preferences.setSubscriptionTrialEnabled(freeTrialEligible);
            }

        }

    }

    private void updateProductDetails(List<String> productIds, Inventory inventory) throws DomainStorageException {
        for(String sku : productIds)
        {


            SkuDetails details = inventory.getSkuDetails(sku);



            // SKUs the store returns no details for are skipped, so their stored price and
            // currency are not touched here.
            if(details != null)
            {
                storage.updateUserSetting(sku,details.getPrice(), details.getCurrency());

            }
        }

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint result = super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        if (result == null) { //retry not required
            eventBus.post(new FinishedEvent(false));
            storage.clearSession();
            if (helper != null) {
                helper.dispose();
            }
            result = new RetryConstraint(false);
        }
        return result;
    }
}
