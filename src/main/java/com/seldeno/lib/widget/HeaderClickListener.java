/*
 * Click listener attached to a PullRefreshListView's pull header that keeps a reference to that
 * list.
 */
package com.seldeno.lib.widget;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
	
	final PullRefreshListView listView;
	
	HeaderClickListener(PullRefreshListView refreshListView) {
		listView = refreshListView;
	}

	@Override
	public final void onClick(View view) {
	}
}
