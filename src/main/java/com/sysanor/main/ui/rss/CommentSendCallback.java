package com.sysanor.main.ui.rss;

import com.sysanor.main.api.DefaultCallback;
import com.sysanor.main.api.NetworkHelp;

import java.util.Map;

final class CommentSendCallback extends DefaultCallback {
	CommentSendCallback(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj, NetworkHelp.TYPE type, Map<String, String> map) {
		// After the base handling the input is cleared, and the replies reload from page 1.
		super.onSuccess(obj, type, map);
		this.activity.commentInput.setText("");
		this.activity.page = 1;
		if (this.activity.page == 1) {
			this.activity.loadReplies();
		}
	}

	final ActivityFeedDetail activity;
}
