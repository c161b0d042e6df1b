/*
 * Replaces the cached product catalogue with the server's list and serves lookups by product type
 * and Google store id. updateProductStoreIds later adds currency and price text to a product found
 * by its Google id. saveProducts must run inside a write transaction.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.domain.entities.ProductType;
import com.evsato.lio.net.response.ProductResponse;
import com.evsato.lio.net.response.ProductsResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

public class ProductDBOperations {

    public void saveProducts(ProductsResponse response, Realm realm){
        // Deletes every stored Product first, so products missing from the response disappear,
        // along with any currency and price text set earlier.
        realm.delete(Product.class);

        for (ProductResponse p : response.getEmbedded().getProducts()) {
            Product product = realm.createObject(Product.class, p.getId());

            product.setAppleId(p.getAppleId());
            product.setGoogleId(p.getGoogleId());
            // The server's name is stored as sku and its description as category.
            product.setSku(p.getName());
            product.setCategory(p.getDescription());
            product.setCredits(p.getCredits());
            product.setCreditsUSD(p.getCreditsUSD());
            product.setBonusCredits(p.getBonusCredits());
            product.setType(p.getType());
            product.setPromotion(p.getPromotion());
            // Server timestamps are in seconds; multiplying by 1000L yields Date's milliseconds in
            // long arithmetic, so 1500000000 becomes 1500000000000.
            product.setCreated(new Date(p.getCreated() * 1000L));
            product.setModified(new Date(p.getModified() * 1000L));
        }
    }

    public RealmResults<Product> queryMembershipProducts(Realm realm){
        // Compares the stored type string with the enum constant's name, so the values given to
        // setType must use the same spelling.
        return realm.where(Product.class).equalTo("type", ProductType.membership.name()).findAll();
    }

    public RealmResults<Product> queryConsumableProducts(Realm realm){
        return realm.where(Product.class).equalTo("type", ProductType.consumable.name()).findAll();
    }

    public Product findProductByGoogleId(String googleId, Realm realm) {
        return realm.where(Product.class).equalTo("googleId", googleId).findFirst();
    }

    public void updateProductStoreIds(String googleId, String currency, String priceString, Realm realm){
        Product p = findProductByGoogleId(googleId, realm);
        // An unknown googleId changes nothing.
        if (p != null){
            p.setCurrency(currency);
            p.setPriceString(priceString);
        }
    }

}
