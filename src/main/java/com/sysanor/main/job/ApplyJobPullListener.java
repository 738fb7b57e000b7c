package com.sysanor.main.job;

import com.seldeno.lib.widget.RefreshListener;

/**
 * Pull-to-refresh restarts at page 1 and replaces the list. Load-more keeps the page and sets
 * loadingMore so results are appended.
 */
final class ApplyJobPullListener implements RefreshListener {
    final ApplyJobAssistantActivity activity;

    ApplyJobPullListener(ApplyJobAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ApplyJobAssistantActivity.resetPage(this.activity);
        this.activity.loadingMore = false;
        this.activity.loadJobs();
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadingMore = true;
        this.activity.loadJobs();
    }
}
