/*
 * Serves a fixed list of child fragments to the relations ViewPager and lets that list be swapped
 * at runtime. Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged
 * makes the pager drop every current page and call getItem again. setFragments first removes the
 * old fragments from the fragment manager in one transaction and runs it at once. It then installs
 * the new list and notifies, so the pager rebuilds from the new entries.
 */
package com.sysanor.main.ui.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ChildPagerAdapter extends FragmentPagerAdapter {
    final RelationFragment fragment;

    private ArrayList<Fragment> fragments;

    private FragmentManager fragmentManager;

    public ChildPagerAdapter(RelationFragment relationFragment, FragmentManager fm, ArrayList fragments) {
        super(fm);
        fragment = relationFragment;
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
