/*
 * Action view reading "subscribe" or "subscribed" as SubscribeMenuPresenter decides, and starting
 * SubscribeActivity with the account's user id and username when tapped. Injection happens on
 * first attach; each attach then registers the presenter and reloads the membership, and each
 * detach unregisters.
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
import com.evsato.lio.ui.subscribe.SubscribeActivity;

/**
 * Toolbar entry that shows whether the account holds a membership; a tap opens the subscribe
 * screen. It injects itself when first attached and follows account updates while attached.
 */
public class SubscribeMenuView extends AppCompatTextView implements SubscribeView {

    SubscribeMenuPresenter presenter;

    public SubscribeMenuView(Context context) {
        this(context, null);
    }

    public SubscribeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Default text until loadMembership runs on attach.
        setText(R.string.subscribe);
        // The tap goes through the presenter, which is null until the view has been attached once;
        // the presenter drops the tap when no account or no user is stored.
        setOnClickListener(view -> presenter.onSubscribeClicked());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps a view that is attached again from building a second component and presenter.
        if (presenter == null) {
            DaggerUIComponent.builder()
                    .uIModule(new UIModule(this, this))
                    .applicationComponent(((AppApplication) getContext().getApplicationContext()).getAppComponent())
                    .build()
                    .inject(this);
        }
        presenter.register();
        presenter.loadMembership();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super so account events stop reaching a view that is leaving the
        // window.
        presenter.unregister();
        super.onDetachedFromWindow();
    }

    @Override
    public void showSubscribe() {
        setText(R.string.subscribe);
    }

    @Override
    public void showSubscribed() {
        setText(R.string.subscribed);
    }

    @Override
    public void openSubscribe(long userId, String username) {
        getContext().startActivity(SubscribeActivity.newIntent(getContext(), userId, username));
    }
}
