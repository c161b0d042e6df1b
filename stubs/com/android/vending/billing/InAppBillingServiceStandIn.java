/*
 * Stand-in for Google Play's in-app billing service (the Play Store's
 * com.android.vending.billing.InAppBillingService.BIND service), which can't be had off a device.
 * It answers unpaid: nothing is owned, nothing is listed for sale, and a purchase flow ends
 * without payment (the user cancels). Only a test's own call (addSku, setPaymentApproved) changes
 * that. The host (a test or the launcher) binds the Play Store's billing intent to an instance.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InAppBillingServiceStandIn extends IInAppBillingService.Stub {

    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Context context;
    /** SKU details (JSON, as the store gives them) by SKU. */
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    /** Owned purchases (JSON) by purchase token. */
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private boolean paymentApproved;

    public InAppBillingServiceStandIn(Context context) {
        this.context = context;
    }

    /**
     * For tests: puts an item on sale ("inapp" or "subs").
     */
    public synchronized void addSku(String sku, String type, String price, String currency, String freeTrialPeriod) {
        try {
            JSONObject details = new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("price", price)
                    .put("price_currency_code", currency)
                    .put("title", sku)
                    .put("description", sku);
            if (freeTrialPeriod != null) {
                details.put("freeTrialPeriod", freeTrialPeriod);
            }
            catalogue.put(sku, details);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * For tests: lets the next purchase flows be paid.
     */
    public synchronized void setPaymentApproved(boolean approved) {
        this.paymentApproved = approved;
    }

    @Override
    public synchronized int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 ? RESULT_OK : RESULT_ITEM_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> requested = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (requested != null) {
            for (String sku : requested) {
                JSONObject details = catalogue.get(sku);
                if (details != null && type.equals(details.optString("type"))) {
                    list.add(details.toString());
                }
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", list);
        return answer;
    }

    /**
     * Without approval the flow ends as if the user cancelled. With it, the purchase is owned and
     * the buy intent carries the purchase data its activity result returns.
     */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        JSONObject details = catalogue.get(sku);
        if (!paymentApproved) {
            answer.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
            return answer;
        }
        if (details == null || !type.equals(details.optString("type"))) {
            answer.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
            return answer;
        }
        for (JSONObject purchase : owned.values()) {
            if (sku.equals(purchase.optString("productId"))) {
                answer.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
                return answer;
            }
        }
        try {
            String token = UUID.randomUUID().toString();
            JSONObject purchase = new JSONObject()
                    .put("orderId", "GPA." + token.substring(0, 8))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", token)
                    .put("autoRenewing", "subs".equals(type));
            purchase.put("itemType", type);
            owned.put(token, purchase);

            Intent result = new Intent(BIND_ACTION + ".RESULT");
            result.putExtra("RESPONSE_CODE", RESULT_OK);
            result.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
            result.putExtra("INAPP_DATA_SIGNATURE", "");
            answer.putInt("RESPONSE_CODE", RESULT_OK);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, result, 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            if (type.equals(purchase.optString("itemType"))) {
                items.add(purchase.optString("productId"));
                data.add(purchase.toString());
                signatures.add("");
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        JSONObject purchase = owned.get(purchaseToken);
        if (purchase == null || !"inapp".equals(purchase.optString("itemType"))) {
            return RESULT_ITEM_NOT_OWNED;
        }
        owned.remove(purchaseToken);
        return RESULT_OK;
    }
}
