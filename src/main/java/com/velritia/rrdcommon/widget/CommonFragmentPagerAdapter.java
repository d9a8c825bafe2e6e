/*
 * Serves a fixed list of fragments to a ViewPager by position, with an optional parallel list of
 * tab titles.
 */
package com.velritia.rrdcommon.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments, each with its tab title (titles may be null).
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<CharSequence> mTitles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<CharSequence> titles) {
        super(fm);
        // Both lists are kept by reference, so a caller who changes them later changes what the
        // pager sees.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles list needs an entry for every fragment position, or get() throws.
        return mTitles == null ? null : mTitles.get(position);
    }
}
