/*
 * Maps the list's pull-to-refresh and load-more gestures onto the fragment. Each sets the paging
 * direction ("n" for newest, "p" for older) and the load-more flag, then calls loadStatuses, which
 * reads both.
 */
package com.sysanor.main.ui.rss;

import com.seldeno.lib.widget.RefreshListener;

final class FeedListRefreshListener implements RefreshListener {
    final FollowedStatusFragment fragment;

    FeedListRefreshListener(FollowedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.direction = "n";
        fragment.loadingMore = false;
        fragment.loadStatuses();
    }

    @Override
    public final void onLoadMore() {
        fragment.direction = "p";
        fragment.loadingMore = true;
        fragment.loadStatuses();
    }
}
