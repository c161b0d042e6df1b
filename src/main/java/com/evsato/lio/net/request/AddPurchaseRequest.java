/*
 * Immutable Gson body holding a SKU, a purchase token and a developer payload, sent under
 * productId, purchaseToken and developerPayload. The constructor sets all three and there are no
 * getters.
 */
package com.evsato.lio.net.request;

import com.google.gson.annotations.SerializedName;

public class AddPurchaseRequest {
    @SerializedName("productId")
    private final String mSku;
    @SerializedName("purchaseToken")
    private final String mPurchaseToken;
    @SerializedName("developerPayload")
    private final String mDeveloperPayload;

    public AddPurchaseRequest(String sku, String purchaseToken, String developerPayload) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
        mDeveloperPayload = developerPayload;
    }

}
