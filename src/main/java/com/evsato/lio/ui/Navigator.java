package com.evsato.lio.ui;

import android.app.Activity;
import android.content.Intent;

import com.evsato.lio.ui.sendmessage.SendMessageActivity;

/**
 * Moves between the main sections shown in the tab bar: Discover, the broadcast inbox, the direct
 * inbox, send and the own profile. The screens are named by class name; send, which needs its
 * extras, is started through SendMessageActivity.start. A section already open is brought to the
 * front instead of being started again.
 */
public class Navigator {

    public static final int SECTION_DISCOVER = 0;
    public static final int SECTION_BROADCAST_INBOX = 1;
    public static final int SECTION_DIRECT_INBOX = 2;
    public static final int SECTION_SEND = 3;
    public static final int SECTION_PROFILE = 4;

    private static final String[] SECTION_ACTIVITIES = {
            "com.evsato.lio.ui.discover.DiscoverActivity",
            "com.evsato.lio.ui.inbox.BroadcastMessagesActivity",
            "com.evsato.lio.ui.inbox.DirectMessagesActivity",
            "com.evsato.lio.ui.sendmessage.SendMessageActivity",
            "com.evsato.lio.ui.accountprofile.AccountProfileActivity"
    };

    /**
     * The section an activity shows, or -1 for a screen outside the tab bar.
     */
    public int getSection(Activity activity) {
        String name = activity.getClass().getName();
        for (int section = 0; section < SECTION_ACTIVITIES.length; section++) {
            if (SECTION_ACTIVITIES[section].equals(name)) {
                return section;
            }
        }
        return -1;
    }

    public void navigateTo(Activity from, int section) {
        if (section < 0 || section >= SECTION_ACTIVITIES.length || section == getSection(from)) {
            return;
        }
        if (section == SECTION_SEND) {
            // Send always starts a new message, through the screen's own start method.
            SendMessageActivity.start(from, null);
            return;
        }
        Intent intent = new Intent().setClassName(from, SECTION_ACTIVITIES[section]);
        // The other sections keep their state.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        from.startActivity(intent);
    }
}
