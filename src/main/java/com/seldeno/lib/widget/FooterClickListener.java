/*
 * Click handler that asks the list to load more; loadMore itself checks whether loading is
 * allowed.
 */
package com.seldeno.lib.widget;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	
	FooterClickListener(PullRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View view) {
		listView.loadMore();
	}

	final PullRefreshListView listView;
}
