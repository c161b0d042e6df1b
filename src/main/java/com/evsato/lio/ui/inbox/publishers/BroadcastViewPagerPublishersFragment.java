/*
 * Builds a ViewPager of two BroadcastPublishersFragment pages and ties it to a TabLayout. The
 * search menu item is routed to whichever page is showing. The pages are child fragments, so they
 * live in the child fragment manager. The adapter is built in onViewCreated and dropped in
 * onDestroyView, so onOptionsItemSelected relies on a view that still exists.
 */
package com.evsato.lio.ui.inbox.publishers;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BaseTabActivity;
import com.evsato.lio.ui.inbox.publishers.broadcast.BroadcastPublishersFragment;
import com.evsato.lio.ui.widget.GenericViewPagerAdapter;

/**
 * The broadcast inbox: two tabs of publishers, all of them and those with new messages, and the
 * search action for the tab shown. It has no presenter.
 */
public class BroadcastViewPagerPublishersFragment extends BaseFragment {

    public static final String TAG = BroadcastViewPagerPublishersFragment.class.getSimpleName();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private GenericViewPagerAdapter<BroadcastPublishersFragment> pagerAdapter;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_broadcast_viewpager;
    }

    @Override protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    /**
     * Top-level screen: there is no up arrow, and show() makes the bar appear even if an earlier
     * screen hid it.
     */
    @Override protected void configureActionBar(ActionBar actionBar) {
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setTitle(R.string.tab_broadcast_inbox);
        actionBar.show();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseTabActivity) getActivity()).setTabsVisible(true);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerAdapter = new GenericViewPagerAdapter<>(getChildFragmentManager(), 2);
        // The int argument picks the page: 0 lists all publishers and 1 those with new messages,
        // in the same order as the tab titles.
        pagerAdapter.addFragment(BroadcastPublishersFragment.newInstance(0), getString(R.string.inbox_tab_all));
        pagerAdapter.addFragment(BroadcastPublishersFragment.newInstance(1), getString(R.string.inbox_tab_new));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab titles from the adapter, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Without this call the fragment's onCreateOptionsMenu is never invoked and the search
        // action does not appear.
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; other items go to the superclass. The cast assumes
        // every page is a BroadcastPublishersFragment.
        if (item.getItemId() == R.id.action_search) {
            // instantiateItem hands back the page already shown, also after a re-creation.
            ((BroadcastPublishersFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).toggleSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onDestroyView() {
        // Cleared before super so the adapter and its page references do not outlive the view;
        // onViewCreated builds a new one.
        pagerAdapter = null;
        super.onDestroyView();
    }
}
