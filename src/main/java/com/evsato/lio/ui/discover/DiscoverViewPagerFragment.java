/*
 * Hosts the discover screen as two tabs, recommended and nearby, each backed by its own child
 * fragment in a view pager. Tabs and adapter are built in onViewCreated. The adapter reference is
 * dropped in onDestroyView, so the next view builds them again. The action bar gets a fixed title
 * with no up button, and the options menu opens the search fragment.
 */
package com.evsato.lio.ui.discover;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.discover.search.SearchFragment;
import com.evsato.lio.ui.widget.GenericViewPagerAdapter;

public class DiscoverViewPagerFragment extends BaseFragment {
  public static final String TAG = DiscoverViewPagerFragment.class.getSimpleName();

  @BindView(R.id.tabLayout) TabLayout mTabLayout;
  @BindView(R.id.viewPager) ViewPager mViewPager;

  private GenericViewPagerAdapter<Fragment> pagerAdapter;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_discover_viewpager;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupTabs();
    setHasOptionsMenu(true);
  }

  @Override
  protected void configureActionBar(ActionBar actionBar) {
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(false);
      actionBar.setTitle(getString(R.string.discover_title_cap));
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.show();
    }
  }

  private void setupTabs() {
    // The null check keeps a repeated call within the same view from adding duplicate tabs and
    // fragments. onDestroyView resets it so a new view rebuilds them.
    if (pagerAdapter == null) {
      pagerAdapter = new GenericViewPagerAdapter<>(getChildFragmentManager(), 2);
      // Tabs and fragments are added in matching order, so the first tab shows DiscoverFragment
      // and the second shows NearbyFragment.
      mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.discover_tab_recommended)));
      pagerAdapter.addFragment(new DiscoverFragment(), getString(R.string.discover_tab_recommended));
      mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.discover_tab_nearby)));
      pagerAdapter.addFragment(new NearbyFragment(), getString(R.string.discover_tab_nearby));
      // A limit of 1 keeps one neighbouring page alive, so with two pages both fragments stay
      // created while either one is shown.
      mViewPager.setOffscreenPageLimit(1);
      mTabLayout.setupWithViewPager(mViewPager);
      mViewPager.setAdapter(pagerAdapter);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_discover, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.action_search:
        // Search is opened through showFragment. Any other item is reported as unhandled so other
        // handlers may take it.
        showFragment(SearchFragment.newInstance(), SearchFragment.TAG);
        handled = true;
        break;
      default:
        handled = false;
    }
    return handled;
  }

  @Override
  public void onDestroyView() {
    // Cleared before the base teardown so the next onViewCreated passes the guard in setupTabs and
    // builds fresh tabs.
    pagerAdapter = null;
    super.onDestroyView();
  }

  @Override
  protected BasePresenter getPresenter() {
    // No presenter is attached to this host fragment.
    return null;
  }

  @Override
  protected void injectDependencies(UIComponent uiComponent) {
    uiComponent.inject(this);
  }
}
