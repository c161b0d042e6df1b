/*
 * Exercises the tab bar shared by the section screens, with one BackendServer for the class and
 * app data cleared after each test. One test logs in, opens Discover and selects tabs 1 to 4 in
 * turn. For each tab it checks the activity started, the recipient extra on the send section's
 * intent, and that the started section shows its own tab selected. The other test has the backend
 * deliver an unread direct message, lets the direct inbox load it, and then checks that Discover's
 * direct tab label carries the count.
 */
package com.evsato.lio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.evsato.lio.R;
import com.evsato.lio.ui.discover.DiscoverActivity;
import com.evsato.lio.ui.inbox.DirectMessagesActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The tab bar of a section starts each of the other sections' activities.
 */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    /**
     * Shared by both tests for the whole class, so each test logs in under its own username.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void clearAppData() {
        AppHost.clearAppData();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachTabStartsItsSection() {
        AppHost.logIn(backend, "tabuser", "secret1");
        Activity discover = AppHost.start(new Intent(AppHost.app(), DiscoverActivity.class));
        TabLayout tabs = (TabLayout) discover.findViewById(R.id.tab_tabs);
        // sections[tab - 1] is the class expected for tab position tab: position 1 maps to the
        // broadcast inbox and position 4 to the account profile.
        String[] sections = {
                "com.evsato.lio.ui.inbox.BroadcastMessagesActivity",
                "com.evsato.lio.ui.inbox.DirectMessagesActivity",
                "com.evsato.lio.ui.sendmessage.SendMessageActivity",
                "com.evsato.lio.ui.accountprofile.AccountProfileActivity"
        };

        // Every selection is made on Discover's tab bar; each started section is launched only to
        // check which of its tabs is selected.
        for (int tab = 1; tab <= sections.length; tab++) {
            tabs.getTabAt(tab).select();
            // getNextStartedActivity takes the oldest recorded start, so the pairing with sections
            // holds only if each selection records exactly one start and nothing is left queued.
            Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
            assertEquals(sections[tab - 1], started.getComponent().getClassName());
            // Send's fragment takes the extras of SendMessageActivity.start as its arguments.
            assertTrue(tab != Navigator.SECTION_SEND || started.hasExtra("mRecipientIds"));
            // The section comes up with its own tab selected.
            Activity section = AppHost.start(started);
            TabLayout sectionTabs = (TabLayout) section.findViewById(R.id.tab_tabs);
            // The selected position must equal the loop index; for example, the profile section
            // opened by tab 4 must report 4.
            assertEquals(tab, sectionTabs.getSelectedTabPosition());
        }
    }

    @Test
    public void unreadDirectMessagesAreCountedOnTheDirectTab() {
        AppHost.logIn(backend, "countuser", "secret1");
        backend.addUser("countsender", "countsender@example.com", "secret1", "male");
        backend.sendMessage("countsender", "countuser", 0, "image/jpeg", new byte[]{1, 2, 3});
        // The direct inbox fetches the publisher with its unread message.
        Activity inbox = AppHost.start(new Intent(AppHost.app(), DirectMessagesActivity.class));
        RecyclerView publishers = (RecyclerView) inbox.findViewById(R.id.inboxRecyclerView);
        // Discover is started only after the inbox lists exactly one publisher, so its tab label
        // is built once the unread message is known.
        assertTrue(AppHost.waitFor(() -> publishers.getAdapter() != null && publishers.getAdapter().getItemCount() == 1, 10000));

        Activity discover = AppHost.start(new Intent(AppHost.app(), DiscoverActivity.class));
        TabLayout tabs = (TabLayout) discover.findViewById(R.id.tab_tabs);
        // The expected label is tab_unread_count filled with the direct tab's title and the count
        // 1.
        assertEquals(discover.getString(R.string.tab_unread_count, discover.getString(R.string.tab_direct_inbox), 1),
                tabs.getTabAt(Navigator.SECTION_DIRECT_INBOX).getText().toString());
    }
}
