package com.evsato.lio.ui.billing.fragment.consumable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Product;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.billing.fragment.IabHelperWrapper;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.common.behaviours.ShowMessageBehaviour;
import com.evsato.lio.util.DialogFactory;

import io.realm.RealmResults;

import timber.log.Timber;

/**
 * Lists the coin packs on sale and buys the one tapped. Billing starts when the view is created
 * and is released with it; the hosting BillingActivity forwards the purchase flow's result here.
 */
public class ConsumableProductsFragment extends BaseFragment implements ConsumableProductsView {

    ShowMessageBehaviour showMessageBehaviour;

    ConsumableProductsBillingPresenter presenter;

    private ConsumableProductsAdapter adapter;

    /**
     * True from showLoading until hideLoading: the store or the server is still working.
     */
    private boolean loading;

    public static ConsumableProductsFragment newInstance() {
        return new ConsumableProductsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_consumable_products;
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ConsumableProductsAdapter(product -> presenter.purchaseProduct(product));
        ((RecyclerView) view.findViewById(R.id.products_list)).setAdapter(adapter);
        presenter.startBilling();
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The screen may be left only while nothing is pending with the store or the server.
     */
    public boolean canLeave() {
        return !loading;
    }

    @Override
    public IabHelperWrapper createIabHelperWrapper(IabHelper iabHelper) {
        return new IabHelperWrapper(getActivity(), iabHelper);
    }

    @Override
    public void showLoading() {
        loading = true;
        getView().findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading = false;
        getView().findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    public void showConnectionError() {
        showMessageBehaviour.showMessage(R.string.connection_error);
    }

    @Override
    public void showErrorMessage(String message) {
        showMessageBehaviour.showMessage(message);
    }

    @Override
    public void showProducts(RealmResults<Product> products) {
        adapter.setProducts(products);
    }

    /**
     * The server did not take the purchase: its button sends the kept purchase again.
     */
    @Override
    public void showRetryError() {
        DialogFactory.buildPurchaseErrorDialog(getActivity(), dialog -> {
            presenter.retryPurchaseSave();
            dialog.dismiss();
        }, () -> Timber.d("showRetryError closed")).show();
    }

    @Override
    public void showPurchaseSuccess() {
        showMessageBehaviour.showMessage(R.string.billing_purchase_success);
    }

    /**
     * After the retry limit: the link dialog's button lets the next failures offer a retry again.
     */
    @Override
    public void showPurchaseSaveFailed() {
        DialogFactory.buildPurchaseLinkDialog(getActivity(), dialog -> {
            presenter.resetPurchaseAttempts();
            dialog.dismiss();
        }, () -> Timber.d("showPurchaseSaveFailed closed")).show();
    }
}
