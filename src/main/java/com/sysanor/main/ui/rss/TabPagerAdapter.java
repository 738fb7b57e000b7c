/*
 * Builds pages for NearbyFollowFragment's pager by creating the fragment class named at each
 * position with an empty argument bundle. Titles come from a parallel array whose length sets the
 * page count.
 */
package com.sysanor.main.ui.rss;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class TabPagerAdapter extends FragmentStatePagerAdapter {
    final NearbyFollowFragment owner;
    final String[] classNames;
    final String[] pageTitles;

    TabPagerAdapter(NearbyFollowFragment nearbyFollowFragment,
                    FragmentManager fm, String[] classNames, String[] titles) {
        super(fm);
        owner = nearbyFollowFragment;
        this.classNames = classNames;
        pageTitles = titles;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Each page created is also stored in the static currentFragment, which therefore holds
        // the last page built; that page may be an offscreen neighbour rather than the visible
        // one.
        NearbyFollowFragment.currentFragment = Fragment.instantiate(owner.getActivity(), classNames[position], bundle);
        return NearbyFollowFragment.currentFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public final int getCount() {
        return pageTitles.length;
    }
}
