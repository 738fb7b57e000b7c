/*
 * Pages over a caller-supplied list of fragments, returning the fragment at the same index for
 * each position; a null list gives zero pages.
 */
package com.sysanor.main.job.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment 分页适配器
 * 
 */
public final class JobFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public JobFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public final Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public final int getCount() {
		return fragments != null ? fragments.size() : 0;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Only casts and returns the fragment the base class added or found again by tag.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		return fragment;
	}
}
