/*
 * Pull-list callbacks for the people search: pulling down reruns the search from the input, and
 * reaching the end asks the fragment for the next page.
 */
package com.sysanor.main.ui.search;

import com.seldeno.lib.widget.RefreshListener;

/**
 *         下拉刷新，数据加载
 */
final class RefreshLoadListener implements RefreshListener {

	final PeopleSearchFragment owner;

	RefreshLoadListener(PeopleSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh() {
		PeopleSearchFragment.search(owner);
	}

	@Override
	public final void onLoadMore() {
		owner.loadMore();
	}
}
