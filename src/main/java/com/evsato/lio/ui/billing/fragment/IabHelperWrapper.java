/*
 * Binds an IabHelper to one Activity, so callers can start purchase or subscription flows without
 * passing the activity. Both methods delegate directly to the helper and let
 * IabAsyncInProgressException reach the caller.
 */
package com.evsato.lio.ui.billing.fragment;

import android.app.Activity;

import com.evsato.lio.ui.billing.util.IabHelper;

public class IabHelperWrapper {
    private IabHelper iabHelper;
    private final Activity activity;

    public IabHelperWrapper(Activity activity, IabHelper iabHelper) {
        this.activity = activity;
        this.iabHelper = iabHelper;
    }

    /**
     * Same as launchPurchaseFlow, but goes through the helper's subscription flow.
     */
    public void launchSubscriptionFlow(String sku, int requestCode,
                                       IabHelper.OnIabPurchaseFinishedListener listener, String extraData) throws IabHelper.IabAsyncInProgressException {
        iabHelper.launchSubscriptionPurchaseFlow(activity, sku, requestCode, listener, extraData);
    }


    public void launchPurchaseFlow(String sku, int requestCode,
                                   IabHelper.OnIabPurchaseFinishedListener listener, String extraData) throws IabHelper.IabAsyncInProgressException {
        iabHelper.launchPurchaseFlow(activity, sku, requestCode, listener, extraData);
    }

}
