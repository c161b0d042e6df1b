package com.evsato.lio.ui.subscribe;

import com.evsato.lio.util.DialogFactory;

/**
 * Subscription-click callback bound to one SubscribeActivity; onClicked calls that activity's
 * showYourSubscription directly.
 */
final /* synthetic */ class SubscribeActivity$$Lambda$3 implements DialogFactory.CallbackYourSubscriptionClicked {
    private final SubscribeActivity arg$1;

    private SubscribeActivity$$Lambda$3(SubscribeActivity subscribeActivity) {
        this.arg$1 = subscribeActivity;
    }

    public static DialogFactory.CallbackYourSubscriptionClicked lambdaFactory$(SubscribeActivity subscribeActivity) {
        return new SubscribeActivity$$Lambda$3(subscribeActivity);
    }

    @Override
    public void onClicked() {
        this.arg$1.showYourSubscription();
    }
}
