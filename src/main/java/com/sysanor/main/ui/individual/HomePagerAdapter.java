/*
 * Supplies the five profile pages to a ViewPager and can force them to be rebuilt. The list passed
 * in only sets the page count, since getItem builds a new fragment for each position itself. After
 * markAllForReload, each page is replaced with a fresh instance the next time the pager
 * instantiates it, once per mark.
 */
package com.sysanor.main.ui.individual;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public final class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * One flag per page, sized from the list at construction; a value above zero means the next
     * instantiateItem for that position replaces the cached fragment.
     */
    private int[]           reloadFlags     = null;

    private FragmentManager fragmentManager = null;
    private List<Fragment>  fragments       = null;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;

        if (null != fragments) {
            reloadFlags = new int[fragments.size()];
        }
    }

    /**
     * Position 4 is the home page, and any position outside 0 to 4 returns null.
     */
    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = PersonalInfoNameFragment.newInstance();
                break;
            case 1:
                fragment = PersonalInfoLocationFragment.newInstance();
                break;
            case 2:
                fragment = PersonalInfoIndustryFragment.newInstance();
                break;
            case 3:
                fragment = IndividualCharmFragment.newInstance();
                break;
            case 4:
                fragment = IndividualHomeFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        // Removes the cached fragment and adds a new one under the same tag in the same container,
        // so the manager still finds it by that tag, then clears the flag so the page is rebuilt
        // only once.
        if (reloadFlags != null && position < reloadFlags.length
                && reloadFlags[position % reloadFlags.length] > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = getItem(position);
            ft.add(container.getId(), fragment, tag);
            ft.attach(fragment);
            ft.commit();
            reloadFlags[position] = 0;
        }
        return fragment;
    }

    public final void markAllForReload() {
        for (int i = 0; i < reloadFlags.length; i++) {
            reloadFlags[i] = 1;
        }
    }
}
