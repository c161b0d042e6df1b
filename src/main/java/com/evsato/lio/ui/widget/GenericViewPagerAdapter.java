package com.evsato.lio.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, each a fragment with the title its tab shows.
 */
public class GenericViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments;
    private final List<String> titles;

    /**
     * pageCount: the number of pages the pager is expected to hold.
     */
    public GenericViewPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        fragments = new ArrayList<>(pageCount);
        titles = new ArrayList<>(pageCount);
    }

    public void addFragment(T fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
