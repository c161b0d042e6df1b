/*
 * Looks up the current subscription purchase through the billing helper and reports it on the
 * event bus. onRun gets a fresh helper and starts its setup. It then polls, every 100 ms, a flag
 * that the setup callback sets, and afterwards asks for the subscription purchase. The event
 * counts as successful exactly when a purchase was found, and the helper is disposed afterwards.
 * When the base retry policy declines a retry, a failure event is posted and the helper, if one
 * was created, is disposed.
 */
package com.evsato.lio.repository.purchases;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.evsato.lio.repository.BaseFinishedEvent;
import com.evsato.lio.repository.BaseJob;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.evsato.lio.ui.billing.util.Purchase;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public class CheckSubscriptionValidJob extends BaseJob {

    /**
     * Kept in a field so shouldReRunOnThrowable can dispose it; it stays null until onRun reaches
     * the provider call.
     */
    private IabHelper helper;
    private final EventBus eventBus;
    private final Provider<IabHelper> helperProvider;
    boolean setupFinished = false;

   

    public static class FinishedEvent extends BaseFinishedEvent {
        private Purchase purchase;

        public FinishedEvent(boolean successful, Purchase purchase) {
            super(successful);
            this.purchase = purchase;
        }

        public Purchase getPurchase() {
            return this.purchase;
        }
    }

    public CheckSubscriptionValidJob(Params params,
                                     EventBus eventBus,
                                     Provider<IabHelper> helperProvider) {
        super(params,  eventBus);
        this.eventBus = eventBus;
        this.helperProvider = helperProvider;
    }

    @Override
    public void onRun() throws Throwable {

        helper = helperProvider.get();

        helper.startSetup(result ->  {
            // The setup result is ignored, so the wait below ends whether setup succeeded or not.
            setupFinished = true;

        });
        while(!setupFinished)
        {
            // Wait for the billing setup to finish
            Thread.sleep(100);
        }

        Purchase purchase = helper.getSubscriptionPurchase();

        if(purchase != null)
        {

            eventBus.post(new FinishedEvent(true, purchase));
        }
        else
        {
            // A missing purchase is reported as an unsuccessful event that carries null.
            eventBus.post(new FinishedEvent(false, purchase));

        }
        helper.dispose();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint result = super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
        if (result == null) { //retry not required
            eventBus.post(new FinishedEvent(false, null));
            if (helper != null) {
                helper.dispose();
            }
            result = new RetryConstraint(false);
        }
        return result;
    }

}
