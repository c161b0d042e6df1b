package com.evsato.lio.ui.billing.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What an inventory query found: the store's details of the items asked about and the purchases
 * the user owns.
 */
public class Inventory {

    private final Map<String, SkuDetails> skuDetails = new LinkedHashMap<>();
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /**
     * The SKUs of the owned purchases of one item type, in the order the store listed them.
     */
    List<String> getOwnedSkus(String itemType) {
        List<String> skus = new ArrayList<>();
        for (Purchase purchase : purchases.values()) {
            if (itemType.equals(purchase.getItemType())) {
                skus.add(purchase.getSku());
            }
        }
        return skus;
    }

    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
