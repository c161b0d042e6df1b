/*
 * Action view with the coin icon and a text built from the last balance and views it was given; a
 * tap starts BillingActivity. Dagger injection happens the first time it is attached; after that
 * each attach registers the presenter and reloads the account, and each detach unregisters, so
 * updates reach it only while it is on screen.
 */
package com.evsato.lio.ui.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.DaggerUIComponent;
import com.evsato.lio.ioc.modules.UIModule;
import com.evsato.lio.ui.billing.BillingActivity;

/**
 * Toolbar entry with the account's coins and views; a tap opens the coin shop. It injects itself
 * when first attached and hears of balance changes while attached.
 */
public class CoinsMenuView extends AppCompatTextView implements CoinsView {

    CoinsAndViewsPresenter presenter;

    /**
     * Last values the presenter pushed; both start at 0, so the text shows zeros until an account
     * is loaded, and keeps them while none is stored.
     */
    private long balance;
    private long views;

    public CoinsMenuView(Context context) {
        this(context, null);
    }

    public CoinsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.lio_coin_small, 0, 0, 0);
        setOnClickListener(view -> getContext().startActivity(BillingActivity.newIntent(getContext())));
        // Renders once here so the entry has text before the presenter, created only on attach,
        // exists.
        render();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a view that is detached and attached again from building a second
        // component and presenter.
        if (presenter == null) {
            DaggerUIComponent.builder()
                    .uIModule(new UIModule(this, this))
                    .applicationComponent(((AppApplication) getContext().getApplicationContext()).getAppComponent())
                    .build()
                    .inject(this);
        }
        presenter.register();
        presenter.loadAccount();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super stops balance events from reaching a view that is leaving the
        // window.
        presenter.unregister();
        super.onDetachedFromWindow();
    }

    @Override
    public void showBalance(long balance) {
        this.balance = balance;
        render();
    }

    @Override
    public void showViews(long views) {
        this.views = views;
        render();
    }

    private void render() {
        setText(getResources().getString(R.string.coins_menu_text, balance, views));
    }
}
