/*
 * Send-button handler that passes the comment input's current text to
 * ActivityFeedDetail.submitComment.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
	SendClickListener(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityFeedDetail.submitComment(this.activity, this.activity.commentInput.getText().toString());
	}

	final ActivityFeedDetail activity;
}
