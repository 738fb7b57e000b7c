/*
 * Opens the target of a tapped notice. Notices of feed type "job" open the job detail screen with
 * their job id, and all others open the feed detail screen for their status id.
 */
package com.sysanor.main.ui.rss;

import android.view.View;
import android.widget.AdapterView;

import com.seldeno.lib.util.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Notice;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	NoticeItemClickListener(ActivityFeedMessage activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		// The ListView index counts header views, so these are subtracted to get the adapter
		// position. With one header, index 3 maps to notice 2.
		int position = index - this.activity.listView.getHeaderViewsCount();
		Notice notice = activity.noticeAdapter.getItem(position);
		if ("job".equals(notice.getZy_feed_type())) {
			TCAgent.onEvent(view.getContext(), "view_jobs", "status_list");
			this.activity.startActivity(JobDetailActivity.newNormalIntent(activity, notice.getJob_id(), ""));
			LogUtil.debug("" + notice.getJob_id());
			return;
		}
		this.activity.startActivity(ActivityFeedDetail.newIntent(this.activity,
				notice.getStatus_id() + ""));
	}

	final ActivityFeedMessage activity;
}
