/*
 * Runs the subscription purchase for the onboarding screen: it sets up the billing helper, loads
 * membership products, shows the first available price and records a completed purchase with the
 * repository. start stores the activity id, gets an IabHelper and its wrapper, and starts setup; a
 * successful setup asks the repository to fetch membership products. onProductsAvailable then
 * queries the inventory, and the first product found there sets the sku that purchase uses.
 * Purchase results return through the view's onActivityResult, and each AddPurchaseJob event
 * either leaves the screen or offers a retry, switching to the retry-limit dialog after three
 * retries.
 */
package com.evsato.lio.ui.subscribe.onboarding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.evsato.lio.R;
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
import com.evsato.lio.ui.billing.util.Inventory;
import com.evsato.lio.ui.billing.util.Purchase;
import com.evsato.lio.ui.subscribe.ProductModel;
import com.evsato.lio.ui.subscribe.ProductModelMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SubscribeOnboardingPresenter extends BasePresenter<SubscribeOnboardingView> {

    private final AccountRepository accountRepository;
    final PurchasesRepository purchasesRepository;

    /**
     * Kept so initIabHelper can ask for a helper again when purchase hits an
     * IllegalStateException.
     */
    private Provider<IabHelper> iabHelperProvider;
    private IabHelper iabHelper;
    private IabHelperWrapper iabHelperWrapper;

    private ProductModelMapper productModelMapper;

    /**
     * Set only by buildProductModels; it stays null until an inventory query succeeds with at
     * least one matching product.
     */
    private String sku;

    /**
     * Comes from start and is sent with every addPurchase call.
     */
    long activityId;

    /**
     * Becomes true only in a successful setup callback; destroy disposes the helper only when it
     * is true, and onProductsAvailable skips the inventory query until it is.
     */
    boolean setupComplete = false;

    /**
     * Counts retryPurchase calls; onPurchaseSentToServer compares it with 3 to pick the dialog,
     * and resetPurchaseRetryCount sets it back to zero.
     */
    private int purchaseRetryCount = 0;

    /**
     * Last purchase handed to the purchase callback; retryPurchase resends it.
     */
    Purchase purchase;

    public SubscribeOnboardingPresenter(SubscribeOnboardingView view, EventBus eventBus, AccountRepository accountRepository,
                           PurchasesRepository purchasesRepository, Provider<IabHelper> iabHelperProvider, ProductModelMapper productModelMapper) {
        super(view, eventBus);

        this.accountRepository = accountRepository;
        this.purchasesRepository = purchasesRepository;
        this.iabHelperProvider = iabHelperProvider;
        this.productModelMapper = productModelMapper;
    }

    public void start(long activityId){
        this.activityId = activityId;

        view.showProgress();

        initIabHelper();

        startSetup();
    }

    private void initIabHelper() {
        iabHelper = iabHelperProvider.get();

        iabHelperWrapper = view.createIabHelperWrapper(iabHelper);
    }

    private void startSetup() {
        // A later call after setup has completed skips setup and goes straight to fetching
        // products.
        if(!setupComplete) {
            iabHelper.startSetup(result -> {
                if (result.isFailure()) {
                    Timber.d("Problem setting up in-app billing: %s", result);
                    setupComplete = false;

                    view.showToast(result.getMessage());
                    view.hideProgress();
                } else {
                    // setupComplete is set right after the fetch request; onProductsAvailable
                    // queries the inventory only while it is true.
                    fetchMembershipProducts();
                    setupComplete = true;
                }
            });
        }
        else {
            fetchMembershipProducts();
        }
    }

    public void destroy() {
        // The helper is disposed only after a completed setup, but the reference is cleared in
        // either case.
        if (iabHelper != null && setupComplete)
            iabHelper.dispose();

        iabHelper = null;
    }

    void purchase() {
        try {
            // sku is set by buildProductModels, a subscription SKU as queried in queryInventory. The
            // request code 1001 comes back through onActivityResult into handleActivityResult.
            iabHelperWrapper.launchSubscriptionFlow(sku, 1001, (result, purchase) -> {
                        // Stored before the result is checked, so a later retryPurchase resends
                        // whatever this callback received.
                        this.purchase = purchase;

                        if (result.isFailure()) {
                            Timber.d("Purchase failed");

                            // -1005: the user cancelled the purchase
                            if (result.getResponse() != -1005)
                                view.showToast(result.getMessage());
                        }
                        else {
                            // The loading dialog stays up until onPurchaseSentToServer hides it.
                            view.showLoadingDialog();

                            // A successful result with no purchase object still records a purchase
                            // for activityId, with null sku, token and signature.
                            if (purchase != null) {
                                Product product = purchasesRepository.getProduct(purchase.getSku());

                                // Only membership products are recorded with the repository.
                                if (product.getType() == ProductType.membership) {
                                    purchasesRepository.addPurchase(
                                            purchase.getSku(),
                                            purchase.getToken(),
                                            purchase.getSignature(),
                                            activityId,
                                            true);
                                }
                            }
                            else
                                purchasesRepository.addPurchase(
                                        null,
                                        null,
                                        null,
                                        activityId,
                                        true);
                        }
                    },
                    buildPurchasePayload());
        } catch (IabHelper.IabAsyncInProgressException e) {
            // A flow already in progress is only logged; nothing is shown to the user.
            Timber.e(e, e.getMessage());
        } catch (IllegalStateException e) {
            // Gets a new helper and wrapper and runs setup again; on success purchase is called
            // once more, and on failure the view shows the async-in-progress toast.
            initIabHelper();

            iabHelper.startSetup(result -> {
                if (result.isFailure())
                    view.showAsyncInProgressToast();
                else
                    purchase();
            });
        }
    }

    /**
     * Each call raises the count before resending, so the count always equals the number of
     * retries made so far.
     */
    void retryPurchase(){
        view.showProgress();
        purchaseRetryCount++;

        if (purchase != null)
        {
            purchasesRepository.addPurchase(
                    purchase.getSku(),
                    purchase.getToken(),
                    purchase.getSignature(),
                    activityId,
                    true);
        }
        else
        {
            // With no stored purchase to resend, the error dialog is shown again at once.
            view.showPurchaseErrorDialog();
        }
    }

    void resetPurchaseRetryCount(){
        purchaseRetryCount = 0;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper completes the subscription flow started in purchase, if this result belongs
        // to it.
        iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductsAvailable(GetProductsJob.FinishedEvent event){
        view.hideProgress();

        // A failure shows a connection error; a success queries the inventory only if billing
        // setup has finished, and otherwise the event is dropped.
        if (!event.getSuccessful())
            view.showErrorMessage(R.string.connection_error);
        else
        if (setupComplete)
            queryInventory(purchasesRepository.getSubscriptionProducts());
    }

    private void queryInventory(List<Product> products) {
        List<String> SKUs = new ArrayList<>();
        // A product's description is used as its SKU, both here and in buildProductModels.
        for (Product p:products)
            SKUs.add(p.getDescription());

        try {
            // true asks for item details too; the empty list means no in-app SKUs are added, so
            // only the subscription SKUs are queried.
            iabHelper.queryInventoryAsync(true, new ArrayList<>(), SKUs, (result, inventory) -> {
                if (result.isSuccess())
                    buildProductModels(products, inventory);
                else {
                    Timber.d("queryInventoryAsync error");

                    view.showInventoryErrorToast();
                }
            });
        }
        catch (IabHelper.IabAsyncInProgressException e){
            Timber.d("IabAsyncInProgress error");
            view.showAsyncInProgressToast();
        }
    }

    /**
     * Keeps, in the repository's order, the products whose description has details in the
     * inventory and uses the first. For products A, B and C with only B and C in the inventory,
     * sku and the shown price come from B. With no match, the purchase-failed toast appears and
     * sku stays unset.
     */
    final void buildProductModels(List<Product> products, Inventory inventory){
        List<ProductModel> productModels = new ArrayList<>();

        for (Product product:products)
        {
            if (inventory.getSkuDetails(product.getDescription()) != null)
                productModels.add(productModelMapper.toModel(product, false));
        }

        if (productModels.size() == 0)
            view.showPurchaseFailedToast();
        else {
            ProductModel productModel = productModels.get(0);

            if (productModel != null) {
                sku = productModel.getSku();

                // The model's title is the text that showPrice puts into the price string.
                view.showPrice(productModel.getTitle());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSentToServer(AddPurchaseJob.FinishedEvent event) {
        // On success the view shows its toast and leaves through onBackPressed.
        if (event.getSuccessful())
        {
            view.hideLoadingDialog();
            view.showSetupErrorAndExit();
        }
        else {
            view.hideLoadingDialog();

            // Example: the first failed send has count 0 and shows the error dialog; retries raise
            // it to 1 and 2, still below 3; a failure after the third retry, at count 3, shows the
            // limit dialog.
            if (purchaseRetryCount < 3)
                view.showPurchaseErrorDialog();
            else
                view.showPurchaseRetryLimitDialog();
        }
    }

    final void fetchMembershipProducts(){
        // The repository's answer is handled in onProductsAvailable, which reads
        // getSubscriptionProducts.
        purchasesRepository.fetchProducts("membership");
    }

    @SuppressLint("DefaultLocale")
    private String buildPurchasePayload() {
        Account acc = accountRepository.getAccount();
        return String.format("%d|%s|%s|%s|%s|%s",
                acc.getUser().getId(),
                acc.getUsername(),
                "1.0.5",
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.RELEASE);
    }
}
