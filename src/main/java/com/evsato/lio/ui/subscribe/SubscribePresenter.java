/*
 * Runs the subscription screen's billing flow. beginSubscribe records a time value, builds a
 * billing helper, starts its setup and then requests membership products. When the products event
 * arrives after setup succeeded, the presenter queries the helper's inventory using each product's
 * description as SKU, shows the first match and keeps its sku in pendingSku for launchPurchase. A
 * finished purchase goes to the purchases repository. The server result then reports success or
 * offers retries until three have been counted. setupComplete, pendingSku, pendingPurchase and
 * retryCount are shared across these callbacks, so the calls must follow this order.
 */
package com.evsato.lio.ui.subscribe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.domain.entities.ProductType;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.purchases.AddPurchaseJob;
import com.evsato.lio.repository.purchases.GetProductsJob;
import com.evsato.lio.repository.purchases.PurchasesRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.billing.fragment.IabHelperWrapper;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.billing.util.IabResult;
import com.evsato.lio.ui.billing.util.Inventory;
import com.evsato.lio.ui.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SubscribePresenter extends BasePresenter<SubscribeView> {

    final AccountRepository accountRepository;
    final PurchasesRepository purchasesRepository;
    /**
     * Becomes true only in a successful setup callback. It gates the inventory query in
     * onProductsAvailable, lets connectBilling skip setup, and lets releaseBilling dispose the
     * helper.
     */
    boolean setupComplete = false;
    /**
     * SKU of the first inventory-matched product, set by queryInventory and used by the purchase
     * flow.
     */
    String pendingSku;
    /**
     * Last purchase handed to the purchase-finished callback, possibly null; retryAddPurchase
     * resends it.
     */
    Purchase pendingPurchase;
    /**
     * Value passed to beginSubscribe and sent with every addPurchase call.
     */
    long purchaseTime;
    /**
     * Counts retryAddPurchase calls since the last resetRetryCount. onPurchaseSentToServer stops
     * offering retries once it reaches 3.
     */
    private int retryCount = 0;
    private Provider<IabHelper> iabHelperProvider;
    private IabHelper iabHelper;
    private IabHelperWrapper iabHelperWrapper;
    ProductModelMapper productMapper;


    public SubscribePresenter(SubscribeView view, EventBus eventBus, AccountRepository accountRepository,
                              PurchasesRepository purchasesRepository,
                              Provider<IabHelper> iabHelperProvider, ProductModelMapper productMapper) {
        super(view, eventBus);
        this.accountRepository = accountRepository;
        this.purchasesRepository = purchasesRepository;
        this.iabHelperProvider = iabHelperProvider;
        this.productMapper = productMapper;
    }

    public void beginSubscribe(long logoTimeOffsetSeconds) {
        this.purchaseTime = logoTimeOffsetSeconds;

        createIabHelper();
        connectBilling();
    }

    private void createIabHelper() {
        iabHelper = iabHelperProvider.get();
        // The view wraps the new helper. launchPurchase goes through this wrapper, while setup,
        // inventory queries and activity results use the helper directly.
        iabHelperWrapper = view.createIabHelperWrapper(iabHelper);
    }

    private void connectBilling() {
        view.showProgress();

        // After a successful setup, later calls skip setup and request the products again straight
        // away.
        if (!setupComplete) {
            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {

                    if (result.isFailure()) {
                        // Oh noes, there was a problem.
                        Timber.d( "Problem setting up in-app billing: %s", result);
                        // This path requests no products, so the progress indicator, which
                        // onProductsAvailable otherwise hides, is hidden here.
                        setupComplete = false;
                        view.showBillingSetupError(result.getMessage());
                        view.hideProgress();
                    } else {
                        syncMembership();
                        setupComplete = true;
                    }
                }
            });
        } else {
            syncMembership();
        }
    }

    public void releaseBilling() {
        // Disposes only a helper whose setup succeeded; the reference is dropped either way.
        if (iabHelper != null && setupComplete) iabHelper.dispose();
        iabHelper = null;
    }

    void launchPurchase() {
        try {
            // Relies on pendingSku from an earlier inventory query, and sends the payload built by
            // buildPurchaseInfo along with the request.
            iabHelperWrapper.launchSubscriptionFlow(pendingSku, 1001, new IabHelper.OnIabPurchaseFinishedListener() {
                        public void onIabPurchaseFinished(IabResult result, Purchase info) {
                            // Stored even when the result is a failure, so retryAddPurchase always
                            // works with the latest reported purchase.
                            pendingPurchase = info;
                            if (result.isFailure()) {
                                Timber.d( "Purchase failed");
                                view.dismissPurchaseFlow();
                                view.showPurchaseResult(false);
                            } else {
                                view.dismissPurchaseFlow();
                                view.showSendingPurchase();

                                if (info != null) {
                                    Product purchasedProduct = purchasesRepository.getProduct(info.getSku());
                                    // Only membership products are sent to the repository;
                                    // purchases of other product types are not added.
                                    if (purchasedProduct.getType() == ProductType.membership) {
                                        purchasesRepository.addPurchase(info.getSku(), info.getToken(), info.getSignature(), purchaseTime, true);
                                    }
                                } else {
                                    // A successful result without purchase info still triggers
                                    // addPurchase, with null sku, token and signature.
                                    purchasesRepository.addPurchase(null, null, null, purchaseTime, true);
                                }
                            }
                        }
                    }, buildPurchaseInfo());
        } catch (IabHelper.IabAsyncInProgressException e) {
            // A purchase flow already in progress is only logged; the view is not updated.
            Timber.e( e, e.getMessage());
        } catch (IllegalStateException e) {
            // Builds and sets up a new helper and wrapper, then relaunches the purchase once setup
            // succeeds. If setup fails, the view shows billing unavailable instead.
            createIabHelper();
            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isFailure()) {
                        view.showBillingUnavailable();
                    } else {
                        launchPurchase();
                    }
                }
            });
        }
    }

    void retryAddPurchase() {
        view.showProgress();
        // Incremented before pendingPurchase is checked, so a retry with nothing to resend still
        // counts toward the limit.
        retryCount++;
        if (pendingPurchase != null) {
            purchasesRepository.addPurchase(pendingPurchase.getSku(), pendingPurchase.getToken(),
                    pendingPurchase.getSignature(), purchaseTime, true);
        } else {
            view.showRetryAddPurchase();
        }

    }

    void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Needs a live helper, so it must be called between beginSubscribe and releaseBilling.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductsAvailable(GetProductsJob.FinishedEvent event) {
        view.hideProgress();
        if (!event.getSuccessful()) {
            // A failed product fetch shows a message by resource id and leaves the inventory
            // unqueried.
            view.showMessage(2131230863);
        } else {
            if (setupComplete) { // Only query if billing has been set up by now
                queryInventory(purchasesRepository.getSubscriptionProducts());
            }
        }
    }

    private void queryInventory(final List<Product> products) {


        List<String> skus = new ArrayList<>();
        for (Product product : products) {
            // Each product's description serves as its billing SKU, both for the query and for
            // matching the results below.
            skus.add(product.getDescription());
        }
        try {
            // If the helper reports another asynchronous operation still running, the catch below
            // shows billing unavailable instead.
            iabHelper.queryInventoryAsync(true, new ArrayList<String>(), skus, new IabHelper.QueryInventoryFinishedListener() {

                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                    if (result.isSuccess()) {
                        List<ProductModel> subscriptionPlanInfo = new ArrayList<>();

                        //loop through the products and keep the ones found in the inventory
                        for (Product product : products) {
                            String sku = product.getDescription();
                            // Products with no SKU details in the inventory are dropped; the rest
                            // keep the repository order.
                            if (inventory.getSkuDetails(sku) != null) {
                                ProductModel item = productMapper.toModel(product, false);
                                subscriptionPlanInfo.add(item);
                            }
                        }

                        if (subscriptionPlanInfo.size() == 0) {
                            view.showNoProducts();
                        } else {

                            // Only the first match is shown and made purchasable. For example,
                            // with products A, B and C where only B and C are found, B's sku
                            // becomes pendingSku.
                            ProductModel infoForPlan = subscriptionPlanInfo.get(0);
                            if (infoForPlan != null) {
                                pendingSku = infoForPlan.getSku();
                                // The shown title is the model title, which the mapper takes from
                                // the product's image URL.
                                view.showProduct(infoForPlan.getTitle(), accountRepository.getAccount().getMembership());
                            }
                        }
                    } else {
                        Timber.d("queryInventoryAsync error");
                        view.showInventoryError();
                    }
                }
            });
        } catch (IabHelper.IabAsyncInProgressException e) {
            Timber.d("IabAsyncInProgress error");
            view.showBillingUnavailable();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSentToServer(AddPurchaseJob.FinishedEvent event) {
        if (event.getSuccessful()) {
            view.hideSendingPurchase();
            view.showPurchaseResult(true);

        } else {
            view.hideSendingPurchase();
            // The first send and each retry can fail. Failures at counts 0, 1 and 2 offer a retry;
            // at count 3, after three retries, the final failure is shown.
            if (retryCount < 3) {
                view.showRetryAddPurchase();
            } else {
                view.showAddPurchaseFailed();
            }
        }
    }

    final void syncMembership() {
        // Each call starts a new product request, including repeat calls from connectBilling after
        // setup.
        purchasesRepository.fetchProducts("membership");
    }

    @SuppressLint("DefaultLocale")
    private String buildPurchaseInfo() {
        /**
         * Build the payload for a purchase by concatenating various device info properties with
         * the user info
         */

        Account user = accountRepository.getAccount();
        // Joins the fields with "|" in this order: user id, account name, a fixed version string,
        // manufacturer, model and OS release. For example, user id 42 gives a payload starting
        // "42|". It is formatted with the default locale, which the lint suppression allows.
        return String.format("%d|%s|%s|%s|%s|%s", user.getUser().getId(), user.getName(),
                "1.0.5", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }
}
