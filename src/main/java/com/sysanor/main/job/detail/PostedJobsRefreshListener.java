/*
 * Connects MyPostedJobsFragment's pull-to-refresh and load-more gestures to loadPostedJobs,
 * setting page and refreshingMore first so that the response either replaces the list or appends
 * to it.
 */
package com.sysanor.main.job.detail;

import com.seldeno.lib.widget.RefreshListener;

final class PostedJobsRefreshListener implements RefreshListener {

    final MyPostedJobsFragment owner;

    PostedJobsRefreshListener(MyPostedJobsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.page = 1;
        owner.refreshingMore = false;
        owner.loadPostedJobs();
    }

    @Override
    public final void onLoadMore() {
        // page keeps the value that the last response advanced it to.
        owner.refreshingMore = true;
        owner.loadPostedJobs();
    }
}
