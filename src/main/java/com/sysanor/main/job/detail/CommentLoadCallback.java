/*
 * Handles the reply-page request for JobDetailFragment: onLeave runs first, a ModelComment result
 * is shown, and anything else goes to showError.
 */
package com.sysanor.main.job.detail;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelComment;

final class CommentLoadCallback implements ApiCallback {


	final JobDetailFragment owner;


	CommentLoadCallback(JobDetailFragment fragment) {
		owner = fragment;
	}


	@Override
	public final void onSuccess(Object result){
		owner.onLeave();
		if (result != null && (result instanceof ModelComment)){
			owner.showReplies(((ModelComment) result).getComments());
			// Advanced only after a page is shown, so the next loadReplies asks for the following
			// page.
			owner.page++;
			return;
		} else{
			owner.showError("");
			return;
		}
	}


	@Override
	public final void onError(int code, String message){
		owner.showError(message);
	}
}
