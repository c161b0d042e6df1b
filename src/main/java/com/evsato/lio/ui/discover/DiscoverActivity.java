/*
 * Tab activity whose content is a single DiscoverViewPagerFragment, added in onCreate under its
 * TAG and referenced until the activity is destroyed.
 */
package com.evsato.lio.ui.discover;

import android.os.Bundle;

import com.evsato.lio.ui.BaseTabActivity;

public class DiscoverActivity extends BaseTabActivity {

    private DiscoverViewPagerFragment viewPagerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewPagerFragment == null)
            viewPagerFragment = (DiscoverViewPagerFragment) addFragment(new DiscoverViewPagerFragment(),
                    DiscoverViewPagerFragment.TAG);
    }

    @Override
    protected void onDestroy() {
        // Drops the fragment reference before the superclass tears the activity down.
        viewPagerFragment = null;
        super.onDestroy();
    }
}
