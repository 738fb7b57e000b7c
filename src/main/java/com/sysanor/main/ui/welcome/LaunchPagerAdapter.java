/*
 * Pager adapter that serves one fragment per position from a list supplied by the caller.
 */
package com.sysanor.main.ui.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public final class LaunchPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public LaunchPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so later changes to it change what the adapter serves.
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
