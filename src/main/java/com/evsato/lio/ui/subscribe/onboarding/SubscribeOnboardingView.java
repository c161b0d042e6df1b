package com.evsato.lio.ui.subscribe.onboarding;

import android.support.annotation.StringRes;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.billing.fragment.IabHelperWrapper;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

/**
 * Contract SubscribeOnboardingPresenter drives: the price of the offered plan, the store's errors
 * and the dialogs of a purchase that the server did not take.
 */
public interface SubscribeOnboardingView extends IView, WaitingBehaviour {

    /**
     * Binds the helper to the activity that receives the purchase flow's result.
     */
    IabHelperWrapper createIabHelperWrapper(IabHelper iabHelper);

    void showPrice(String price);

    void showErrorMessage(@StringRes int errorMsg, Object... args);

    void showToast(String message);

    void showPurchaseErrorDialog();

    void showPurchaseRetryLimitDialog();

    void showSetupErrorAndExit();

    void showPurchaseFailedToast();

    void showInventoryErrorToast();

    void showAsyncInProgressToast();

    void showLoadingDialog();

    void hideLoadingDialog();
}
