package com.evsato.lio.ui.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the store tells about an item on sale: its price text, currency and, for subscriptions,
 * the free trial period (null without one).
 */
public class SkuDetails {

    private final String itemType;
    private final String sku;
    private final String price;
    private final String currency;
    private final String freeTrialPeriod;

    public SkuDetails(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        JSONObject details = new JSONObject(json);
        this.sku = details.optString("productId");
        this.price = details.optString("price");
        this.currency = details.optString("price_currency_code");
        String trial = details.optString("freeTrialPeriod", null);
        this.freeTrialPeriod = trial == null || trial.isEmpty() ? null : trial;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }
}
