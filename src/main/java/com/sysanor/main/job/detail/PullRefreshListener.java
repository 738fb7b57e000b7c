/*
 * Routes list gestures: pull-to-refresh resets paging and reloads the job detail, while load-more
 * fetches further replies using the current page counter.
 */
package com.sysanor.main.job.detail;

import com.seldeno.lib.widget.RefreshListener;

final class PullRefreshListener implements RefreshListener {


	final JobDetailFragment owner;


	PullRefreshListener(JobDetailFragment fragment) {
		owner = fragment;
	}


	@Override
	public final void onRefresh(){
		owner.resetPage();
		owner.loadDetail();
	}


	@Override
	public final void onLoadMore(){
		owner.loadReplies();
	}
}
