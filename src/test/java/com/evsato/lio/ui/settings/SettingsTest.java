package com.evsato.lio.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.repository.account.PatchAccountPropertyJob;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.accountprofile.AccountProfileActivity;
import com.evsato.lio.ui.accountprofile.AccountProfileTest;
import com.evsato.lio.ui.cost.CostDialogFragment;
import com.evsato.lio.ui.widget.CircularArcSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen, opened from the own profile's settings button, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static BackendServer backend;
    private AccountProfileActivity profile;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void clearAppData() {
        AppHost.clearAppData();
    }

    /**
     * Job 23: the reply cost chosen in the cost dialog is saved, shown, and shown again with the
     * dial at it when settings reopen; cancelling the dialog changes nothing.
     */
    @Test
    public void replyCostIsSetWithTheCostDialog() throws Exception {
        AccountProfileTest.logIn(backend, "costowner");
        profile = AccountProfileTest.openProfile();
        openSettings();

        costDialog().findViewById(R.id.negative_button).performClick();
        assertEquals("0", replyCost());
        Heard heard = new Heard();
        AppHost.app().getAppComponent().getEventBus().register(heard);
        View dialog = costDialog();
        ((CircularArcSeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(100);
        dialog.findViewById(R.id.positive_button).performClick();

        // The saved cost stays on the screen once the patch's result is handled, without a fault.
        assertTrue(AppHost.waitFor(() -> heard.events.contains(PatchAccountPropertyJob.FinishedEvent.class), 20000));
        assertEquals(Collections.singletonList(PatchAccountPropertyJob.FinishedEvent.class), heard.events);
        assertEquals("500", replyCost());
        assertEquals(500, AccountProfileTest.me(backend, "costowner").get("replyCost").getAsInt());

        profile.onBackPressed();
        openSettings();
        assertEquals("500", replyCost());
        assertEquals(100, ((CircularArcSeekBar) costDialog().findViewById(R.id.seek_bar)).getProgress());
    }

    /** Hears the app's bus: the results of account patches, and the faults of its subscribers. */
    public static class Heard {
        final List<Class<?>> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPatched(PatchAccountPropertyJob.FinishedEvent event) {
            events.add(event.getClass());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFault(SubscriberExceptionEvent event) {
            events.add(event.getClass());
        }
    }

    private void openSettings() {
        profile.findViewById(R.id.settingsButton).performClick();
        AccountProfileTest.shownFragment(profile, SettingsFragment.TAG);
    }

    private String replyCost() {
        return ((TextView) AccountProfileTest.shownFragment(profile, SettingsFragment.TAG).findViewById(R.id.reply_cost)).getText().toString();
    }

    private View costDialog() {
        AccountProfileTest.shownFragment(profile, SettingsFragment.TAG).findViewById(R.id.cost_reply_button).performClick();
        return AccountProfileTest.shownFragment(profile, CostDialogFragment.TAG);
    }
}
