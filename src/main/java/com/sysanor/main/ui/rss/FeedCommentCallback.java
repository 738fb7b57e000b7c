/*
 * Handles the answer to a comment request for the feed detail screen. It ends the loading state,
 * then shows the replies on a comment model or reports failure for anything else, and an API error
 * shows its message.
 */
package com.sysanor.main.ui.rss;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelComment;

final class FeedCommentCallback implements ApiCallback {
	final ActivityFeedDetail activity;

	FeedCommentCallback(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	@Override public final void onSuccess(Object obj) {
		activity.onContentReady();
		if(obj != null && obj instanceof ModelComment){
			ModelComment comments=(ModelComment) obj;
			ActivityFeedDetail.showReplies(activity, comments.getComments());
			// The page advances only after a comment model arrives, so a failed answer leaves it
			// unchanged.
			activity.page++;
		}else{
			activity.handleCommentFailure();
		}
	}

	@Override public final void onError(int code, String msg) {
		activity.showError(msg);
	}
}
