package com.evsato.lio.ui.billing.fragment.consumable;

import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.billing.fragment.IabHelperWrapper;
import com.evsato.lio.ui.billing.util.IabHelper;

import io.realm.RealmResults;

/**
 * Contract ConsumableProductsBillingPresenter drives: the coin packs on sale, the store's progress
 * and how saving a purchase on the server went.
 */
public interface ConsumableProductsView extends IView {

    /**
     * Binds the helper to the activity that receives the purchase flow's result.
     */
    IabHelperWrapper createIabHelperWrapper(IabHelper iabHelper);

    void showLoading();

    void hideLoading();

    void showConnectionError();

    void showErrorMessage(String message);

    void showProducts(RealmResults<Product> products);

    void showRetryError();

    void showPurchaseSuccess();

    void showPurchaseSaveFailed();
}
