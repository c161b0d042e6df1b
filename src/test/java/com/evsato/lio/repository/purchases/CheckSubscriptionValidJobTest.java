/*
 * Registers an InAppBillingServiceStandIn as the service that the billing bind intent resolves to,
 * and records a paid subscription in it. It then runs CheckSubscriptionValidJob with an IabHelper
 * factory. The job reports through a FinishedEvent on a private EventBus, which the test collects
 * and checks for success and the bought sku. run keeps idling the main looper while the job waits,
 * because the service connection is delivered on the main thread.
 */
package com.evsato.lio.repository.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingServiceStandIn;
import com.evsato.lio.ui.billing.util.IabHelper;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.config.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Restoring a subscription asks Google Play's billing service (its stand-in, bound as the Play
 * Store's billing service) for the owned subscription through IabHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckSubscriptionValidJobTest {

    private final EventBus eventBus = new EventBus();
    private final List<CheckSubscriptionValidJob.FinishedEvent> events = new CopyOnWriteArrayList<>();
    private Application app;
    private InAppBillingServiceStandIn playStore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        playStore = new InAppBillingServiceStandIn(app);
        // Robolectric then answers bindService for an intent with this action and package with
        // playStore, so IabHelper binds to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingServiceStandIn.BIND_ACTION).setPackage(InAppBillingServiceStandIn.PACKAGE),
                new ComponentName(InAppBillingServiceStandIn.PACKAGE, "InAppBillingService"), playStore);
        eventBus.register(this);
    }

    @Subscribe
    public void onFinished(CheckSubscriptionValidJob.FinishedEvent event) {
        events.add(event);
    }

    @Test
    public void aSubscriptionTheTestPaidForIsFound() throws Exception {
        // A monthly subscription sku of item type subs, with price, currency and period.
        playStore.addSku("membership_monthly", IabHelper.ITEM_TYPE_SUBS, "4.99", "EUR", "P7D");
        playStore.setPaymentApproved(true);
        // With payment approved, this buy request made directly leaves the sku owned, ready for
        // the job to find. 3 is the billing API version and the payload is empty.
        playStore.getBuyIntent(3, app.getPackageName(), "membership_monthly", IabHelper.ITEM_TYPE_SUBS, "");

        run();

        // Exactly one event: the job reports once.
        assertEquals(1, events.size());
        assertTrue(events.get(0).getSuccessful());
        assertEquals("membership_monthly", events.get(0).getPurchase().getSku());
    }

    private void run() {
        JobManager jobManager = new JobManager(app, new Configuration.Builder(app).build());
        // The factory is a lambda, so the IabHelper is created only when the job calls it.
        jobManager.addJobInBackground(new CheckSubscriptionValidJob(new Params(1), eventBus,
                () -> new IabHelper(app, "licence-key")));
        // The billing service connects on the main thread while the job waits on its own.
        long deadline = System.currentTimeMillis() + 10000;
        // Polls the queue every 50 ms, idling the main looper between polls so the connection
        // callback can run, for up to 10 seconds.
        while (!jobManager.waitForIdle(50) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waiting 0 ms checks that the queue really finished, so a loop that only ran past its
        // deadline fails the test.
        assertTrue(jobManager.waitForIdle(0));
    }
}
