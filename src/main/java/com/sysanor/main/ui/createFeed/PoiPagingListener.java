/*
 * Connects the list's pull-to-refresh and load-more to PoiSearchActivity.search. Refresh asks for
 * page 0, and load more asks for the page after currentPage, which the result listener updates.
 */
package com.sysanor.main.ui.createFeed;

import com.seldeno.lib.widget.RefreshListener;

final class PoiPagingListener implements RefreshListener {

    final PoiSearchActivity activity;

    PoiPagingListener(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.search(0);
    }

    @Override
    public final void onLoadMore() {
        activity.search(activity.currentPage + 1);
    }

}
