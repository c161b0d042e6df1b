package com.evsato.lio.ui.subscribe;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.billing.fragment.IabHelperWrapper;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

/**
 * Contract SubscribePresenter drives: the store's progress and errors, the offered plan, and the
 * outcome of sending a purchase to the server.
 */
public interface SubscribeView extends IView, WaitingBehaviour {

    /**
     * Binds the helper to the activity that receives the purchase flow's result.
     */
    IabHelperWrapper createIabHelperWrapper(IabHelper iabHelper);

    void showBillingSetupError(String message);

    void showBillingUnavailable();

    void showInventoryError();

    void showNoProducts();

    void showMessage(int messageResId);

    /**
     * Offers the plan; membership tells whether the account already has one.
     */
    void showProduct(String title, boolean membership);

    void dismissPurchaseFlow();

    void showSendingPurchase();

    void hideSendingPurchase();

    void showPurchaseResult(boolean success);

    void showRetryAddPurchase();

    void showAddPurchaseFailed();
}
