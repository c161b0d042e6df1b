/*
 * Implements the purchases repository by splitting reads from requests. The product getters query
 * storage directly and return at once. Fetching, purchase registration and subscription checks are
 * built by the job factory and queued on the job manager in the background, so their results
 * arrive later instead of as return values.
 */
package com.evsato.lio.repository.purchases;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.repository.JobFactory;

import io.realm.RealmResults;

public class PurchasesRepositoryImpl implements PurchasesRepository {

    private final JobManager jobManager;
    private final JobFactory jobFactory;
    private final DomainStorage storage;
    private final Context context;

    public PurchasesRepositoryImpl(JobManager jobManager, JobFactory jobFactory, DomainStorage storage, Context context) {
        this.jobManager = jobManager;
        this.jobFactory = jobFactory;
        this.storage = storage;
        this.context = context;
    }

    @Override
    public void fetchProducts(String filter) {


        jobManager.addJobInBackground(jobFactory.getProducts(context, filter));
    }



    @Override
    public RealmResults<Product> getInAppProducts() {
        // In-app products are the featured products in storage, whereas subscriptions below come
        // from queryProducts.
        return storage.queryFeaturedProducts();
    }

    @Override
    public void addPurchase(String productId, String orderId,
                            String signedData, Long signature, boolean renewalFlag) {

        // The Long is passed on as decimal text, so 42L becomes "42"; a null value stays null
        // instead of becoming the text "null".
        String signatureText = null;
        if(signature != null)
        {
            signatureText = String.valueOf(signature);
        }

        jobManager.addJobInBackground(jobFactory.addPurchase(context, productId, orderId,
                                            signedData,signatureText, renewalFlag));

    }

    @Override
    public RealmResults<Product> getSubscriptionProducts() {
        return storage.queryProducts();
    }

    @Override
    public Product getProduct(String productId) {
        return storage.getProduct(productId);
    }

    @Override
    public void checkSubscription() {
        jobManager.addJobInBackground(jobFactory.checkSubscriptionValid());
    }
}
