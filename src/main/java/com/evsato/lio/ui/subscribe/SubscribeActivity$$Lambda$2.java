package com.evsato.lio.ui.subscribe;

import com.evsato.lio.util.DialogFactory;

/**
 * Purchase-cancel callback bound to one SubscribeActivity; onCancelled forwards to
 * SubscribeActivity.leaveWithoutBuying with that activity.
 */
final /* synthetic */ class SubscribeActivity$$Lambda$2 implements DialogFactory.CallbackPurchaseCancel {
    private final SubscribeActivity arg$1;

    private SubscribeActivity$$Lambda$2(SubscribeActivity subscribeActivity) {
        this.arg$1 = subscribeActivity;
    }

    public static DialogFactory.CallbackPurchaseCancel lambdaFactory$(SubscribeActivity subscribeActivity) {
        return new SubscribeActivity$$Lambda$2(subscribeActivity);
    }

    @Override
    public void onCancelled() {
        SubscribeActivity.leaveWithoutBuying(this.arg$1);
    }
}
