/*
 * Click handler that empties the owning fragment's search input by setting it to an empty string.
 */
package com.sysanor.main.ui.search;

import android.view.View;

/**
 * 
 *         点击清除搜索输入内容
 */
final class ClearTextClickListener implements View.OnClickListener {

	final PeopleSearchFragment owner;

	ClearTextClickListener(PeopleSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.searchInput.setText("");
	}
}
