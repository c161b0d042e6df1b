package com.evsato.lio.ui.subscribe;

import android.content.DialogInterface;

import com.evsato.lio.util.DialogFactory;

/**
 * Purchase-error callback bound to one SubscribeActivity; onError passes the activity and the
 * dialog to SubscribeActivity.resetRetryCount.
 */
final /* synthetic */ class SubscribeActivity$$Lambda$7 implements DialogFactory.CallbackPurchaseError {
    private final SubscribeActivity arg$1;

    private SubscribeActivity$$Lambda$7(SubscribeActivity subscribeActivity) {
        this.arg$1 = subscribeActivity;
    }

    public static DialogFactory.CallbackPurchaseError lambdaFactory$(SubscribeActivity subscribeActivity) {
        return new SubscribeActivity$$Lambda$7(subscribeActivity);
    }

    @Override
    public void onError(DialogInterface dialog) {
        SubscribeActivity.resetRetryCount(this.arg$1, dialog);
    }
}
