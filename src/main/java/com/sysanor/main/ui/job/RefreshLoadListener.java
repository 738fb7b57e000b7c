package com.sysanor.main.ui.job;

import com.seldeno.lib.widget.RefreshListener;

final class RefreshLoadListener implements RefreshListener {
	final JobFilterSearchActivity activity;
	RefreshLoadListener(JobFilterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// A pull-down reloads page 1 and replaces the list. Load-more keeps page, which
		// handleJobResponse has already advanced.
		JobFilterSearchActivity.resetPage(this.activity);
		this.activity.loadingMore = false;
		this.activity.requestJobs();
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadingMore = true;
		this.activity.requestJobs();
	}
}
