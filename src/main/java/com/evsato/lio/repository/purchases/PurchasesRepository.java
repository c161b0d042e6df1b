/*
 * Contract for reading stored products and for requesting product fetches, purchase registration
 * and subscription checks; the request methods return void, so callers get their outcomes by other
 * means.
 */
package com.evsato.lio.repository.purchases;

import com.evsato.lio.domain.entities.Product;

import io.realm.RealmResults;

public interface PurchasesRepository {

    RealmResults<Product> getInAppProducts();

    void fetchProducts(String filter);

    /**
     * The implementation forwards the Long as decimal text, passed to the job factory as the
     * signature.
     */
    void addPurchase(String productId, String orderId,
                     String signedData, Long data, boolean renewalFlag);

    Product getProduct(String productId);
    RealmResults<Product> getSubscriptionProducts();

    void checkSubscription();
}
