package com.evsato.lio.ui.subscribe;

import com.evsato.lio.util.DialogFactory;

/**
 * Purchase-start callback bound to one SubscribeActivity; onStarted forwards to
 * SubscribeActivity.launchPurchase with that activity.
 */
final /* synthetic */ class SubscribeActivity$$Lambda$1 implements DialogFactory.CallbackPurchaseStart {
    private final SubscribeActivity arg$1;

    private SubscribeActivity$$Lambda$1(SubscribeActivity subscribeActivity) {
        this.arg$1 = subscribeActivity;
    }

    public static DialogFactory.CallbackPurchaseStart lambdaFactory$(SubscribeActivity subscribeActivity) {
        return new SubscribeActivity$$Lambda$1(subscribeActivity);
    }

    @Override
    public void onStarted() {
        SubscribeActivity.launchPurchase(this.arg$1);
    }
}
