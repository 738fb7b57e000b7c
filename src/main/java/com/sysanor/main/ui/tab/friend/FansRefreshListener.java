/*
 * Connects the list's pull-to-refresh and load-more gestures to FansFragment.requestFans, with
 * direction "n" and "p" respectively.
 */
package com.sysanor.main.ui.tab.friend;

import com.seldeno.lib.widget.RefreshListener;

final class FansRefreshListener implements RefreshListener {
	final FansFragment owner;

	FansRefreshListener(FansFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onRefresh() {
		owner.requestFans("n");
	}

	@Override
	public final void onLoadMore() {
		owner.requestFans("p");
	}
}
