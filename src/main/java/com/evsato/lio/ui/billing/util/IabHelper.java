/*
 * Calls have a fixed order. startSetup binds and, once the service reports in-app support, sets
 * setupDone, which queryInventory, queryInventoryAsync, launchPurchaseFlow and the consume calls
 * check; dispose unbinds and makes them throw afterwards. Each asynchronous call claims the busy
 * flag through flagStartAsync and releases it through flagEndAsync, on a worker thread for
 * inventory and consumption or in handleActivityResult for a purchase, so a second call before
 * that throws IabAsyncInProgressException. Worker threads post results through a main-looper
 * Handler, and each posted callback is skipped if dispose ran in the meantime.
 */
package com.evsato.lio.ui.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Talks to Google Play's in-app billing service (API version 3): binds to it, lists what is for
 * sale and what the user owns, starts purchase flows and consumes bought items. Callbacks of the
 * asynchronous calls run on the main thread; one asynchronous call runs at a time. Purchases are
 * verified by the app's server (AddPurchaseJob), not here.
 */
public class IabHelper {

    /**
     * Codes the billing service itself returns. The negative IABHELPER_ codes below are produced
     * by this class for failures on the app side: failed remote calls, malformed replies,
     * cancelled checkouts and the like.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    /**
     * Item types passed to the service to choose between one-off products and subscriptions.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Used by startSetup to bind explicitly to the Play Store's billing service.
     */
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String VENDING_PACKAGE = "com.android.vending";
    private static final int API_VERSION = 3;
    /** The store answers at most this many SKUs per details request. */
    private static final int SKU_DETAILS_BATCH = 20;

    private final Context context;
    /**
     * Carries results from the worker threads back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onServiceConnected; cleared when the service disconnects or on dispose.
     */
    private IInAppBillingService service;
    private ServiceConnection connection;
    /**
     * True only after the service confirmed billing v3 support for in-app items.
     */
    private boolean setupDone;
    private boolean disposed;
    private boolean subscriptionsSupported;
    /**
     * Guarded by the synchronized flag methods; asyncOperation names the running call so the busy
     * exception can say which one blocks.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";

    /**
     * Stored by launchPurchaseFlow so handleActivityResult can match the returned result and build
     * the Purchase with the right item type; a non-null purchaseListener also marks a checkout as
     * pending.
     */
    private int purchaseRequestCode;
    private String purchaseItemType;
    private OnIabPurchaseFinishedListener purchaseListener;

    /**
     * @param licenseKey the app's Play licence key (base64 public key)
     */
    public IabHelper(Context context, String licenseKey) {
        // The application context outlives any single activity, so the helper can stay bound
        // across activity changes; the given context is used only when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Binds to the billing service and checks that it supports API version 3; the listener hears
     * the outcome.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // After a successful setup a second startSetup throws. A failed setup leaves setupDone
        // false, so startSetup can be called again.
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose is ignored, so a disposed helper never
                // reports setup.
                if (disposed) {
                    return;
                }
                service = IInAppBillingService.Stub.asInterface(binder);
                // asInterface gives null for a null binder, which is reported as billing
                // unavailable.
                if (service == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                String packageName = context.getPackageName();
                try {
                    // In-app support is required. Subscription support is only recorded, so a
                    // device without it still finishes setup, with subscriptionsSupported false.
                    int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response,
                                "Error checking for billing v3 support."));
                        return;
                    }
                    subscriptionsSupported = service.isBillingSupported(API_VERSION, packageName,
                            ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
                    // setupDone is set inside the try before the success callback, so the listener
                    // can already query or buy when it hears OK.
                    setupDone = true;
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                    return;
                }
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };

        // setPackage makes the intent explicit, so only the Play Store package can answer the
        // bind.
        Intent serviceIntent = new Intent(BIND_ACTION).setPackage(VENDING_PACKAGE);
        boolean bound;
        try {
            // bindService returning false or throwing SecurityException both end setup as billing
            // unavailable. The connection is dropped so dispose does not try to unbind it.
            bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            connection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds from the billing service; the helper cannot be used afterwards.
     */
    public void dispose() {
        // unbindService throws IllegalArgumentException for a connection it doesn't know; that is
        // logged and ignored. Calling dispose again only repeats the field resets, because
        // connection is already null.
        setupDone = false;
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                Timber.d(e, "Billing service was not bound");
            }
        }
        // With purchaseListener cleared, a later handleActivityResult returns false before it
        // reaches its disposed check.
        disposed = true;
        connection = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * The user's active subscription purchase, or null when there is none or billing is not set
     * up. Blocks on the service, so it must not run on the main thread.
     */
    public Purchase getSubscriptionPurchase() throws RemoteException, JSONException {
        // Returns null instead of throwing when the helper isn't ready, unlike queryInventory. A
        // RemoteException or JSONException from the query reaches the caller unwrapped.
        if (!setupDone || service == null || !subscriptionsSupported) {
            return null;
        }
        Inventory inventory = new Inventory();
        if (queryPurchases(inventory, ITEM_TYPE_SUBS) != BILLING_RESPONSE_RESULT_OK) {
            return null;
        }
        List<String> owned = inventory.getOwnedSkus(ITEM_TYPE_SUBS);
        // Only the first owned subscription SKU is returned; any further active subscriptions are
        // ignored.
        return owned.isEmpty() ? null : inventory.getPurchase(owned.get(0));
    }

    /**
     * Lists the owned purchases and, when querySkuDetails is set, the store's details of them and
     * of the given in-app and subscription SKUs. Blocks on the service.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus,
            List<String> moreSubsSkus) throws IabException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        try {
            // Order: owned in-app items, then their details, then subscriptions only when
            // supported. The first non-OK response throws with that code; RemoteException becomes
            // -1001 and JSONException -1002.
            Inventory inventory = new Inventory();
            int response = queryPurchases(inventory, ITEM_TYPE_INAPP);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(new IabResult(response, "Error refreshing inventory (querying owned items)."));
            }
            if (querySkuDetails) {
                response = querySkuDetails(ITEM_TYPE_INAPP, inventory, moreItemSkus);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(new IabResult(response, "Error refreshing inventory (querying prices of items)."));
                }
            }
            if (subscriptionsSupported) {
                response = queryPurchases(inventory, ITEM_TYPE_SUBS);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(new IabResult(response, "Error refreshing inventory (querying owned subscriptions)."));
                }
                if (querySkuDetails) {
                    response = querySkuDetails(ITEM_TYPE_SUBS, inventory, moreSubsSkus);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        throw new IabException(new IabResult(response, "Error refreshing inventory (querying prices of subscriptions)."));
                    }
                }
            }
            return inventory;
        } catch (RemoteException e) {
            throw new IabException(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory."), e);
        } catch (JSONException e) {
            throw new IabException(new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory."), e);
        }
    }

    /**
     * Owned purchases only, without the store's details.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(false, null, null, listener);
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
            final List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // flagStartAsync runs on the caller's thread, so a busy helper throws before any worker
        // thread starts.
        flagStartAsync("refresh inventory");
        new Thread(() -> {
            IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
            Inventory inventory = null;
            try {
                inventory = queryInventory(querySkuDetails, moreItemSkus, moreSubsSkus);
            } catch (IabException e) {
                result = e.getResult();
            }
            // The flag is cleared on the worker before the callback is posted, so the listener can
            // start another asynchronous call from inside its callback.
            flagEndAsync();
            final IabResult finalResult = result;
            final Inventory finalInventory = inventory;
            mainHandler.post(() -> {
                if (!disposed) {
                    listener.onQueryInventoryFinished(finalResult, finalInventory);
                }
            });
        }, "iab-inventory").start();
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        launchPurchaseFlow(activity, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        launchPurchaseFlow(activity, sku, ITEM_TYPE_SUBS, requestCode, listener, extraData);
    }

    /**
     * Asks the store for the item's checkout and starts it; its activity result comes back
     * through handleActivityResult. A checkout the store declines ends here with that result.
     */
    private void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");

        // Every early exit after flagStartAsync calls flagEndAsync before telling the listener;
        // otherwise the helper would keep refusing every later asynchronous call.
        if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
                    "Subscriptions are not available."), null);
            return;
        }
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, extraData);
            // A store code of 1 (user cancelled) becomes -1005, the same code handleActivityResult
            // reports for a cancelled checkout; other codes pass through unchanged.
            int response = getResponseCode(buyIntentBundle.get("RESPONSE_CODE"));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(
                        response == BILLING_RESPONSE_RESULT_USER_CANCELED ? IABHELPER_USER_CANCELLED : response,
                        "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The request state is stored before the checkout starts so its result can be matched.
            // The busy flag stays set until handleActivityResult clears it.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            purchaseItemType = itemType;
            // The empty fill-in Intent and zero flag values start the store's checkout unchanged;
            // the result returns to the activity under requestCode.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Hands the checkout's activity result to the purchase listener. Returns false when the
     * result belongs to another request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request code, or one with no checkout pending, leaves the flag and
        // listener untouched. Clearing the listener before dispatch makes a repeated result return
        // false.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        checkNotDisposed();
        final OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        flagEndAsync();

        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE counts as OK through getResponseCode. For example, RESULT_OK
        // with code 0 and purchase JSON reports success, RESULT_OK with any other code reports
        // that code, and RESULT_CANCELED reports -1005 whatever the code.
        int responseCode = getResponseCode(data.getExtras() != null ? data.getExtras().get("RESPONSE_CODE") : null);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                        "IAB returned null purchaseData"), null);
                return true;
            }
            try {
                // A JSONException from the Purchase constructor is reported as -1002 with no
                // purchase.
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                        new Purchase(purchaseItemType, purchaseData, signature));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                        "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        // Wraps the purchase in a one-element list; the listener then gets that purchase and its
        // result.
        consumeAsync(Collections.singletonList(purchase), listener, null);
    }

    public void consumeMultiAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener)
            throws IabAsyncInProgressException {
        consumeAsync(purchases, null, listener);
    }

    /**
     * The public entry points pass exactly one of the two listeners and null for the other.
     */
    private void consumeAsync(final List<Purchase> purchases, final OnConsumeFinishedListener singleListener,
            final OnConsumeMultiFinishedListener multiListener) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");
        new Thread(() -> {
            final List<IabResult> results = new ArrayList<>();
            // Purchases are consumed one after another on the worker thread, each result at the
            // same index as its purchase; a failure doesn't stop the rest.
            for (Purchase purchase : purchases) {
                results.add(consume(purchase));
            }
            flagEndAsync();
            mainHandler.post(() -> {
                if (disposed) {
                    return;
                }
                if (singleListener != null) {
                    singleListener.onConsumeFinished(purchases.get(0), results.get(0));
                }
                if (multiListener != null) {
                    multiListener.onConsumeMultiFinished(purchases, results);
                }
            });
        }, "iab-consume").start();
    }

    private IabResult consume(Purchase purchase) {
        // Only in-app items can be consumed; any other type returns -1010 without calling the
        // service.
        if (!ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
            return new IabResult(IABHELPER_INVALID_CONSUMPTION,
                    "Items of type '" + purchase.getItemType() + "' can't be consumed.");
        }
        // A null or empty token returns -1002 without calling the service.
        if (purchase.getToken() == null || purchase.getToken().isEmpty()) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "PurchaseInfo is missing token for sku: " + purchase.getSku());
        }
        try {
            // A non-OK code from the service is returned inside the result, not thrown.
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
            return response == BILLING_RESPONSE_RESULT_OK
                    ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                    : new IabResult(response, "Error consuming sku " + purchase.getSku());
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
        }
    }

    private int queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException {
        // Pages through owned purchases: each reply may carry a continuation token, and a null or
        // empty one ends the loop. Purchases from earlier pages stay in the inventory when a later
        // page fails.
        String continuationToken = null;
        do {
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), itemType, continuationToken);
            int response = getResponseCode(owned.get("RESPONSE_CODE"));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return response;
            }
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data == null || signatures == null) {
                return IABHELPER_BAD_RESPONSE;
            }
            // Purchase data and signatures are paired by their index in the two lists.
            for (int i = 0; i < data.size(); i++) {
                inventory.addPurchase(new Purchase(itemType, data.get(i), signatures.get(i)));
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continuationToken != null && !continuationToken.isEmpty());
        return BILLING_RESPONSE_RESULT_OK;
    }

    private int querySkuDetails(String itemType, Inventory inventory, List<String> moreSkus)
            throws RemoteException, JSONException {
        // Owned SKUs come first, then extra SKUs not yet in the list, so each SKU is requested
        // once.
        List<String> skus = new ArrayList<>(inventory.getOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skus.contains(sku)) {
                    skus.add(sku);
                }
            }
        }
        // With 45 SKUs the loop requests 0–19, 20–39 and 40–44; Math.min keeps the last slice
        // inside the list. With no SKUs nothing is sent and OK is returned. Each slice is copied
        // because putStringArrayList takes an ArrayList.
        for (int start = 0; start < skus.size(); start += SKU_DETAILS_BATCH) {
            Bundle request = new Bundle();
            request.putStringArrayList("ITEM_ID_LIST",
                    new ArrayList<>(skus.subList(start, Math.min(skus.size(), start + SKU_DETAILS_BATCH))));
            Bundle answer = service.getSkuDetails(API_VERSION, context.getPackageName(), itemType, request);
            ArrayList<String> details = answer.getStringArrayList("DETAILS_LIST");
            // A reply without DETAILS_LIST fails with its own code when that is not OK, or with
            // -1002 when it claims OK but has no list.
            if (details == null) {
                int response = getResponseCode(answer.get("RESPONSE_CODE"));
                return response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE;
            }
            for (String json : details) {
                inventory.addSkuDetails(new SkuDetails(itemType, json));
            }
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * The store sends response codes as Integer or Long; a missing one means OK.
     */
    private static int getResponseCode(Object code) {
        if (code == null) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        // Any Number is accepted, so Long 0 and Integer 0 both give 0. Other types throw
        // IllegalStateException, which the RemoteException and JSONException handlers of the
        // callers don't catch.
        if (code instanceof Number) {
            return ((Number) code).intValue();
        }
        throw new IllegalStateException("Unexpected type for response code: " + code.getClass().getName());
    }

    /**
     * Builds "code:text" labels; unlisted codes still show their number, for example 5 gives
     * "5:Unknown".
     */
    static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK:
                return "0:OK";
            case BILLING_RESPONSE_RESULT_USER_CANCELED:
                return "1:User Canceled";
            case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                return "3:Billing Unavailable";
            case IABHELPER_REMOTE_EXCEPTION:
                return "-1001:Remote exception during initialization";
            case IABHELPER_BAD_RESPONSE:
                return "-1002:Bad response received";
            case IABHELPER_SEND_INTENT_FAILED:
                return "-1004:Send intent failed";
            case IABHELPER_USER_CANCELLED:
                return "-1005:User cancelled";
            case IABHELPER_UNKNOWN_PURCHASE_RESPONSE:
                return "-1006:Unknown purchase response";
            case IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE:
                return "-1009:Subscriptions not available";
            case IABHELPER_INVALID_CONSUMPTION:
                return "-1010:Invalid consumption attempt";
            default:
                return code + ":Unknown";
        }
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Synchronized because worker threads clear the flag while the main thread may set it. The
     * check and the set happen under one lock, so two callers cannot both start.
     */
    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    private synchronized void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Callbacks for the asynchronous queries and consumption run on the main thread; purchase
     * callbacks run on the thread that called launchPurchaseFlow or handleActivityResult.
     */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    /**
     * Another asynchronous billing call is still running.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * A billing call failed; the result tells how.
     */
    public static class IabException extends Exception {
        private final IabResult result;

        public IabException(IabResult result) {
            this(result, null);
        }

        /**
         * The exception message is the result's message, and getResult gives callers the code.
         */
        public IabException(IabResult result, Exception cause) {
            super(result.getMessage(), cause);
            this.result = result;
        }

        public IabResult getResult() {
            return result;
        }
    }
}
