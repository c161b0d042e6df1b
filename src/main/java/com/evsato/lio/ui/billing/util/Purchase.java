/*
 * Holds one purchase the store reported: the constructor parses its JSON once and keeps the order
 * id, SKU and token beside the unchanged JSON and signature, so the getters do no parsing later.
 * Inventory keys purchases by getSku.
 */
package com.evsato.lio.ui.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: its JSON, read once, and the store's signature of it.
 */
public class Purchase {

    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String sku;
    private final String token;

    public Purchase(String itemType, String originalJson, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = originalJson;
        this.signature = signature;
        // Malformed JSON throws JSONException here, so no half-built Purchase exists; absent keys
        // instead give empty strings through optString.
        JSONObject json = new JSONObject(originalJson);
        this.orderId = json.optString("orderId");
        this.sku = json.optString("productId");
        // The "token" key wins; without it "purchaseToken" is used, and with neither the token is
        // "".
        this.token = json.optString("token", json.optString("purchaseToken"));
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
