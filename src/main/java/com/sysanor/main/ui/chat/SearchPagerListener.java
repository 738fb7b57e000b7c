/*
 * Maps the list's pull gestures onto search requests in SearchToChatActivity.
 */
package com.sysanor.main.ui.chat;

import com.seldeno.lib.widget.RefreshListener;

final class SearchPagerListener implements RefreshListener {
    final SearchToChatActivity activity;

    SearchPagerListener(SearchToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // A pull to refresh requests with "n".
        activity.requestSearch("n");
    }

    @Override
    public final void onLoadMore() {
        // Loading more requests with "p".
        activity.requestSearch("p");
    }
}
