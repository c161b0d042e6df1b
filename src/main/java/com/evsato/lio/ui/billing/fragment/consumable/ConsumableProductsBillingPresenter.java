/*
 * Runs the purchase of consumable in-app products. startBilling takes a fresh IabHelper, starts
 * its asynchronous setup, and then asks the repository to fetch the product list. When the
 * EventBus delivers a successful fetch after setup, the products are shown and the store inventory
 * is queried; owned products are consumed and saved through the repository. A user purchase goes
 * from purchaseListener to consumeListener to addPurchase, and the completion event of addPurchase
 * decides between success, retry and failure messages.
 */
package com.evsato.lio.ui.billing.fragment.consumable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.repository.BaseJob;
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

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ConsumableProductsBillingPresenter extends BasePresenter<ConsumableProductsView> {

  private IabHelper iabHelper;

  private IabHelperWrapper iabHelperWrapper;

  private Purchase pendingPurchase;

  /**
   * Set only by a successful setup callback. It gates product display, and while it is true
   * startSetup skips setup and only refetches products.
   */
  boolean setupComplete = false;

  private Provider<IabHelper> iabHelperProvider;

  PurchasesRepository purchasesRepository;

  private final AccountRepository accountRepository;

  /**
   * Counts retryPurchaseSave calls since the last reset; onPurchaseSentToServer compares it with 3
   * to choose the message.
   */
  private int purchaseAttempts = 0;

  private IabHelper.OnConsumeFinishedListener consumeListener =
      new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
          Timber.d("IabHelper.OnConsumeFinishedListener: %s, purchase: %s", result,
              purchase);
          // Only a successfully consumed purchase is saved; the loading indicator stays until
          // onPurchaseSentToServer hides it.
          if (result.isFailure()) {
            Timber.d("Consume failed");
          } else {
            view.showLoading();
            purchasesRepository.addPurchase(purchase.getSku(), purchase.getOriginalJson(),
                purchase.getSignature(), null, false);
          }
        }
      };

  private IabHelper.QueryInventoryFinishedListener inventoryListener =
      new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
          if (!result.isFailure()) {
            // Get all the in-app products
            RealmResults<Product> inAppProducts = purchasesRepository.getInAppProducts();

            List<Purchase> allPurchases = new ArrayList<>();
            for (Product product : inAppProducts) {
              // Check if has this purchase
              String productDescription = product.getDescription();
              // Product descriptions are used as inventory SKUs, matching purchaseProduct, which
              // launches by description. Products that are not owned are skipped, so the list can
              // be empty.
              if (inventory.hasPurchase(productDescription)) {
                allPurchases.add(inventory.getPurchase(productDescription));
              }
            }

            try {
              // If another async operation is running, nothing is consumed here and only the stack
              // trace is printed.
              iabHelper.consumeMultiAsync(allPurchases, consumeMultiListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
              e.printStackTrace();
            }
          }
        }
      };

  private IabHelper.OnConsumeMultiFinishedListener consumeMultiListener =
      (purchases, results) -> {
        // Each purchase passed back is saved with the same arguments as a single consume; the
        // results list is not read.
        for (Purchase purchase : purchases) {
          purchasesRepository.addPurchase(purchase.getSku(), purchase.getOriginalJson(),
              purchase.getSignature(), null, false);
        }
      };

  private IabHelper.OnIabPurchaseFinishedListener purchaseListener =
      new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
          // Stored even when the purchase failed, so retryPurchaseSave resends whatever the last
          // flow returned.
          pendingPurchase = purchase;
          try {
            if (result.isFailure()) {
              view.hideLoading();
              Timber.d("Purchase failed");
            } else {
              view.showLoading();
              iabHelper.consumeAsync(purchase, consumeListener);
            }
          } catch (IabHelper.IabAsyncInProgressException e) {
            view.hideLoading();
            Timber.e(e, e.getMessage());
          }
        }
      };

  public ConsumableProductsBillingPresenter(ConsumableProductsView view,
      Provider<IabHelper> iabHelperProvider, EventBus eventBus,
      PurchasesRepository purchasesRepository, AccountRepository accountRepository) {
    super(view, eventBus);
    this.iabHelperProvider = iabHelperProvider;
    this.purchasesRepository = purchasesRepository;
    this.accountRepository = accountRepository;
  }

  /**
   * Returns the helper's answer, which is true when it took the result as its own purchase flow.
   * startBilling must run first, because iabHelper is null until then.
   */
  boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
      return false;
    }
    return true;
  }

  public void startBilling() {
    setupHelper();
    view.showLoading();
    startSetup();
  }

  private void setupHelper() {
    // Each call replaces the helper with a new one from the provider and wraps it through the
    // view, which supplies the activity.
    iabHelper = iabHelperProvider.get();
    iabHelperWrapper = view.createIabHelperWrapper(iabHelper);
  }

  private void startSetup() {
    // Start setup. This is asynchronous and the specified listener will be called
    // once setup completes.
    if (!setupComplete) {
      iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
          if (!result.isFailure()) {
            setupComplete = true;

            // Fetch all the elements
            purchasesRepository.fetchProducts(null);
          } else {
            // Oh noes, there was a problem.
            Timber.d("Problem setting up in-app billing: %s", result);
            view.showConnectionError();
            view.hideLoading();
          }
        }
      });
    } else {
      purchasesRepository.fetchProducts(null);
    }
  }

  public void release() {
    // Only a helper whose setup finished is disposed; the reference is cleared either way.
    if (iabHelper != null && setupComplete) {
      iabHelper.dispose();
    }
    iabHelper = null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProductsAvailable(GetProductsJob.FinishedEvent event) {
    if (!event.getSuccessful()) {
      view.hideLoading();
      view.showErrorMessage("Problem setting up in-app billing");
    } else {
      // A successful fetch is ignored until setup has completed.
      if (setupComplete) {
        // Show the elements
        showProducts();

        // Query the inventory.
        queryInventory();
      }
    }
  }

  private void queryInventory() {
    try {
      iabHelper.queryInventoryAsync(inventoryListener);
    } catch (IabHelper.IabAsyncInProgressException | IllegalStateException e) {
      view.showRetryError();
      Timber.e(e, "QueryInventoryAsync error");
    }
  }

  void purchaseProduct(Product product) {
    launchPurchase(product.getDescription());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPurchaseSentToServer(AddPurchaseJob.FinishedEvent event) {
    if (event.getSuccessful()) {
      view.showPurchaseSuccess();
    } else {
      // After three retryPurchaseSave calls purchaseAttempts is 3, so the next failure shows
      // showPurchaseSaveFailed instead of the retry prompt.
      if (purchaseAttempts < 3) {
        view.showRetryError();
      } else {
        view.showPurchaseSaveFailed();
      }
    }
    view.hideLoading();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetProductsFinished(BaseJob.NoInternetConnectionEvent event) {
    view.hideLoading();
    view.showConnectionError();
  }

  private void launchPurchase(String name) {
    try {
      // 1001 is the request code that the activity result comes back with, so handleActivityResult
      // must receive the same code.
      iabHelperWrapper.launchPurchaseFlow(name, 1001, purchaseListener, buildDeveloperPayload());
    } catch (IabHelper.IabAsyncInProgressException e) {
      Timber.e(e, e.getMessage());
    } catch (IllegalStateException e) {
      // The helper is not usable; set up a new one and retry the purchase
      setupHelper();
      // The retry sets up the new helper and, on success, calls launchPurchase again with the same
      // name, which repeats this whole handling if it throws again.
      iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
          if (!result.isFailure()) {
            launchPurchase(name);
          } else {
            // Oh noes, there was a problem.
            Timber.e(e, e.getMessage());
          }
        }
      });
    }
  }

  /**
   * Joins the user id, the account name, the fixed text "1.0.5", and the device manufacturer,
   * model and OS release with '|'. For example, id 42 and name Main give "42|Main|1.0.5|…". The
   * account returned must not be null, because it is dereferenced directly.
   */
  @SuppressLint("DefaultLocale") private String buildDeveloperPayload() {
    Account account = accountRepository.getAccount();
    return String.format("%d|%s|%s|%s|%s|%s", account.getUser().getId(), account.getName(),
        "1.0.5", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
  }

  private void showProducts() {
    view.hideLoading();
    view.showProducts(purchasesRepository.getInAppProducts());
  }

  void retryPurchaseSave() {
    view.showLoading();
    // Resends the last purchase with the flag set to true. The attempt is counted even when no
    // purchase is pending.
    if (pendingPurchase != null) {

      // Add Purchase
      purchasesRepository.addPurchase(pendingPurchase.getSku(), pendingPurchase.getOriginalJson(),
          pendingPurchase.getSignature(), null, true);
    }
    purchaseAttempts++;
  }

  void resetPurchaseAttempts() {
    purchaseAttempts = 0;
  }
}
