/*
 * Pager adapter that builds each page fragment from two parallel arrays, one of class names and
 * one of titles, indexed by page position.
 */
package com.sysanor.main.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class SearchPagerAdapter extends FragmentStatePagerAdapter {

	final ActivitySearch activity;
	
	final String[] pageTitles;
	final String[] fragmentClasses;
	
	SearchPagerAdapter(ActivitySearch activity, FragmentManager fm, String[] fragmentClasses, String[] pageTitles) {
		super(fm);
		this.activity = activity;
		this.fragmentClasses = fragmentClasses;
		this.pageTitles = pageTitles;
	}

	@Override
	public final Fragment getItem(int position) {
		Bundle args = new Bundle();
		args.putInt("type", position);
		return Fragment.instantiate(activity, fragmentClasses[position], args);
	}

	@Override
    public final CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
	
	@Override
    public final int getCount() {
        return this.pageTitles.length;
    }
}
