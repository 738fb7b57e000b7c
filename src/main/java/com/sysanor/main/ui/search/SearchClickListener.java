/*
 * Click handler for the search button that starts a people search through the fragment's static
 * search method.
 */
package com.sysanor.main.ui.search;

import android.view.View;

/**
 * 
 *         点击搜索按钮，开始搜索
 */
final class SearchClickListener implements View.OnClickListener {

	final PeopleSearchFragment owner;

	SearchClickListener(PeopleSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		PeopleSearchFragment.search(owner);
	}
}
