/*
 * Hosts the broadcast publishers pager fragment in a coins-and-views activity. The fragment is
 * added in onCreate under its TAG, and the reference is dropped on destroy.
 */
package com.evsato.lio.ui.inbox;

import android.os.Bundle;

import com.evsato.lio.ui.common.CoinsAndViewsActivity;
import com.evsato.lio.ui.inbox.publishers.BroadcastViewPagerPublishersFragment;

public class BroadcastMessagesActivity extends CoinsAndViewsActivity {

    private BroadcastViewPagerPublishersFragment broadcastFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field starts null on each new activity instance, so a recreated activity reaches
        // addFragment again with a fresh fragment.
        if (broadcastFragment == null) {
            broadcastFragment = (BroadcastViewPagerPublishersFragment) addFragment(new BroadcastViewPagerPublishersFragment(), BroadcastViewPagerPublishersFragment.TAG);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the base teardown so this activity no longer holds the fragment.
        broadcastFragment = null;
        super.onDestroy();
    }
}
