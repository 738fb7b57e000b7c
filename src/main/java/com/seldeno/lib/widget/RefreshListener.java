/*
 * Callbacks that PullRefreshListView fires when a pull refresh or a load-more begins.
 */
package com.seldeno.lib.widget;

public interface RefreshListener {

	void onRefresh();
	
	void onLoadMore();
}
