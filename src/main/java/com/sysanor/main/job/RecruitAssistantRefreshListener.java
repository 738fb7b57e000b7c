package com.sysanor.main.job;

import com.seldeno.lib.widget.RefreshListener;

// 下拉刷新监听
final class RecruitAssistantRefreshListener implements RefreshListener {

	final RecruitAssistantActivity activity;

	RecruitAssistantRefreshListener(RecruitAssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.page = 1;
		// Pull-to-refresh restarts at page 1 and sets loadingMore to false before loading; load-more sets it to true.
		activity.loadingMore = false;
		activity.loadRequests();
	}

	@Override
	public final void onLoadMore() {
		activity.loadingMore = true;
		activity.loadRequests();
	}

}
