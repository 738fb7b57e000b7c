/*
 * Connects the refresh widget to the feed detail screen. A refresh resets paging and then reloads
 * the status, while load-more fetches further replies.
 */
package com.sysanor.main.ui.rss;

import com.seldeno.lib.widget.RefreshListener;

final class FeedDetailRefreshListener implements RefreshListener {
	FeedDetailRefreshListener(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		ActivityFeedDetail.resetPage(this.activity);
		this.activity.loadStatus();
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadReplies();
	}

	final ActivityFeedDetail activity;
}
