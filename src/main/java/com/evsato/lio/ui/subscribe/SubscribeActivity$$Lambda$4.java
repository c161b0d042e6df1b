package com.evsato.lio.ui.subscribe;

/**
 * Runnable bound to one SubscribeActivity; run forwards to SubscribeActivity.closeAfterResult with
 * that activity.
 */
final /* synthetic */ class SubscribeActivity$$Lambda$4 implements Runnable {
    private final SubscribeActivity arg$1;

    private SubscribeActivity$$Lambda$4(SubscribeActivity subscribeActivity) {
        this.arg$1 = subscribeActivity;
    }

    public static Runnable lambdaFactory$(SubscribeActivity subscribeActivity) {
        return new SubscribeActivity$$Lambda$4(subscribeActivity);
    }

    @Override
    public void run() {
        SubscribeActivity.closeAfterResult(this.arg$1);
    }
}
