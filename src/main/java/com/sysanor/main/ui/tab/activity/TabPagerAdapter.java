/*
 * Feeds a fixed list of fragments to the ViewPager and serves the list's own instances rather than
 * creating new ones. setFragments removes the old fragments from the fragment manager before
 * swapping the list. getItemPosition then makes the pager rebuild every page on
 * notifyDataSetChanged, so a new list is shown in full.
 */
package com.sysanor.main.ui.tab.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

final class TabPagerAdapter extends FragmentPagerAdapter {
    final KonwnMoreActivity activity;
    private FragmentManager fragmentManager;

    private ArrayList<Fragment> fragments;

    public TabPagerAdapter(KonwnMoreActivity activity, FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns the stored instance itself; a position outside the list throws from
        // ArrayList.get.
        return this.fragments.get(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Every notifyDataSetChanged makes the pager discard all its pages and create them again.
        return POSITION_NONE;
    }

    public final void setFragments(ArrayList<Fragment> newFragments) {

        if (this.fragments != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            Iterator iterator = this.fragments.iterator();
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                transaction.remove(fragment);
            }
            transaction.commit();
            // Runs the removals now, so the pager's rebuild cannot find the old fragments by tag
            // and calls getItem again.
            this.fragmentManager.executePendingTransactions();
        }
        this.fragments = newFragments;
        notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
